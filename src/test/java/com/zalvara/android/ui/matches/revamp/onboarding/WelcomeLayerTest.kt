/*
 * Robolectric test that stores a member display name, shows the welcome layer through
 * ValuePropBalloonHelper, and checks the greeting, the close on Get started and the callback to
 * the list.
 */
package com.zalvara.android.ui.matches.revamp.onboarding

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.matches.onboarding.ValuePropBalloonHelper
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The matches lists' welcome layer: it greets the member by name, and Get started closes it and tells the list. */
@RunWith(RobolectricTestRunner::class)
class WelcomeLayerTest {

    @Test
    fun getStartedClosesTheWelcomeLayerAndTellsTheList() {
        // The name is stored before the layer opens, so the sheet reads it when it binds.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberInfo(displayName = "Asha"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var shown = false
        // The lambda records that the layer told the list it was done.
        ValuePropBalloonHelper.showWelcomeLayer(activity.supportFragmentManager) { shown = true }
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails unless the helper added the sheet under this tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("WelcomeLayerBottomSheetDialogFragment") as WelcomeLayerBottomSheetDialogFragment
        // The expected greeting is built from the same string resource with the name, so wording
        // changes in the resource do not break the test.
        assertEquals(activity.getString(R.string.welcome_with_name, "Asha"), sheet.requireView().findViewById<TextView>(R.id.user_name).text.toString())
        sheet.requireView().findViewById<android.view.View>(R.id.tv_got_it_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The callback must have run and the sheet must be gone.
        assertTrue(shown && !sheet.isAdded)
    }
}
