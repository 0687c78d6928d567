/*
 * Checks that ReminderTooltipHelper, given a top and a bottom balloon built from the same reminder
 * layout, shows only the bottom one for an anchor at the top of the content area. The shown
 * balloon must carry the reminder string. The main looper is idled so that posted show calls run
 * before isShowing is read.
 */
package app.relationship.scene

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.assameseshaadi.android.R
import com.skydoves.balloon.Balloon
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTooltipHelperTest {
    @Test
    fun anAnchorUnderTheAppBarGetsTheTooltipBelowIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = TextView(activity)
        // The anchor is 100 by 40 px at the top-left of the content frame.
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 40) })
        val (top, bottom) = List(2) { Balloon.Builder(activity).setLayout(R.layout.tooltip_reminder).build() }
        ReminderTooltipHelper.showReminderTooltip(activity, anchor, top, bottom)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bottom.isShowing && !top.isShowing)
        assertEquals(activity.getString(R.string.tooltip_reminder),
            bottom.getContentView().requireViewById<TextView>(R.id.tooltip_txt).text.toString())
    }
}
