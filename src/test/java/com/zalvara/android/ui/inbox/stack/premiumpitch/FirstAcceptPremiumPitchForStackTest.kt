/*
 * Builds the first-accept pitch sheet through its factory, passing a referral, the accepting
 * member's name and gender, a source and a profile id. It shows the sheet on a bare activity and
 * checks that the header is formatted from the name. Clicking View plan must start the plans
 * activity with the source, call the callback once and dismiss the sheet.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first-accept pitch sheet names the member who accepted, and View plan opens the plans with its source. */
@RunWith(RobolectricTestRunner::class)
class FirstAcceptPremiumPitchForStackTest {
    @Test
    fun viewPlanOpensThePlansAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var told = 0
        // The fourth argument is the source that reaches the plans screen as its "source" extra.
        // The referral's own source differs, so the assertion shows which one is passed on.
        val sheet = FirstAcceptPremiumPitchForStack.getInstance(PaymentReferralModel(source = "stack"), "Asha", "female",
            "first_accept_stack", null, "SH1").apply { onViewPlanCallback = { told++ } }
        sheet.show(activity.supportFragmentManager, "pitch")
        // Showing a dialog fragment commits its transaction later, so the looper is idled before
        // the scene root is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.tv_header_first_accept_premium_pitch_stack, "Asha"),
            sheet.sceneRoot.findViewById<TextView>(R.id.tv_header).text.toString())

        sheet.sceneRoot.findViewById<View>(R.id.cpb_view_plan).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Takes the intent the sheet started from the activity's shadow, then checks its target
        // class and source extra.
        val plans = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name, plans.component?.className)
        assertEquals("first_accept_stack", plans.getStringExtra("source"))
        assertEquals(1, told)
        // isAdded is false, which shows the sheet dismissed itself after the click.
        assertEquals(false, sheet.isAdded)
    }
}
