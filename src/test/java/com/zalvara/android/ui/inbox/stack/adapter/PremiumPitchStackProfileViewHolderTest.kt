/*
 * Inflates the premium-pitch item, wraps it in the view holder with a weak activity reference and
 * a counting callback, swaps in a recording payment launcher, and binds an upgrade pitch built
 * from avatar stats. Each test reads the bound item view. The overflow badge's text and visibility
 * follow from the accept count and the photos supplied. Clicking View plan must record one launch
 * and call the callback once.
 */
package com.zalvara.android.ui.inbox.stack.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import avatars.AvatarStats
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.stack.UpgradePitch
import databinding.PremiumPitchItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payments.PaymentsFlowLauncher
import java.lang.ref.WeakReference

/** The stack inbox's upgrade pitch: avatars with the overflow badge, and View plan starting the payment flow. */
@RunWith(RobolectricTestRunner::class)
class PremiumPitchStackProfileViewHolderTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Holds the event references passed to the payment launcher, in call order.
     */
    private val launched = mutableListOf<String?>()
    /**
     * Counts the calls to the holder's view-plan callback.
     */
    private var told = 0

    private fun bound(stats: AvatarStats) = PremiumPitchStackProfileViewHolder(
        PremiumPitchItemBinding.inflate(LayoutInflater.from(activity), null, false),
        WeakReference(activity), onViewPlanCallback = { told++ }
    ).apply {
        // The launcher is set before binding, so any click after binding reaches this recorder.
        // The recorder keeps only the event reference.
        paymentsFlowLauncher = object : PaymentsFlowLauncher {
            override fun launchPayment(activity: Activity, evtRef: String?, paymentReferral: String?, extras: Map<String, String>?,
                                       specialPromoName: String?, fromProfile: Boolean, fromChat: Boolean, forResult: Boolean, requestCode: Int) {
                launched += evtRef
            }
        }
        bindData(UpgradePitch(stats))
    }.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun fiveAcceptsWithTwoPhotosShowTheOverflowOfTwo() {
        // With five accepts and two photo entries, the badge reads +2 and the button label is
        // plural.
        val card = bound(AvatarStats(listOf("https://p/1.jpg" to 1, "https://p/2.jpg" to 1), 5))
        assertEquals("+2", card.text(R.id.tv_count))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.container_count).visibility)
        assertEquals("View Contact Numbers", card.text(R.id.btn_view_plan))
    }

    @Test
    fun threeAcceptsShowNoBadgeAndViewPlanStartsThePaymentFlow() {
        // With three accepts and one photo, the badge container is hidden entirely.
        val card = bound(AvatarStats(listOf("https://p/1.jpg" to 1), 3))
        assertEquals(View.GONE, card.findViewById<View>(R.id.container_count).visibility)
        card.findViewById<View>(R.id.btn_view_plan).performClick()
        // The launch carries this fixed event reference. Nothing else the launcher receives is
        // recorded.
        assertEquals(listOf("quickresponse_accept"), launched)
        assertEquals(1, told)
    }
}
