/*
 * Shows BottomNavLapsedContentFragment in a bare AppCompatActivity and checks its topbar and
 * compact_topbar views. An Other membership gets an expiry headline, offer text with its HTML tags
 * rendered away, and a CTA starting an activity with open_order_summary and source renew. A
 * Premium membership with a timed offer gets a countdown, and a View Plans CTA starting an
 * activity with source viewplans. Started activities are read from the shadow activity, so nothing
 * is launched.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.feature.premium_bottom_nav.constants.MembershipType
import com.zalvara.android.feature.premium_bottom_nav.data.models.MembershipData
import com.zalvara.android.feature.premium_bottom_nav.data.models.OfferDetails
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavData
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType.OfferValidTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium tab for a lapsed member: Other renews its own plan, the rest go to the plans. */
@RunWith(RobolectricTestRunner::class)
class BottomNavLapsedContentFragmentTest {
    /**
     * One activity per test instance; show() adds the fragment to its content view.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(data: PremiumBottomNavData): View {
        val fragment = BottomNavLapsedContentFragment.newInstance(data)
        // commitNow attaches the fragment synchronously, and idling the looper then runs what it
        // posted while starting, so the view is bound when returned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * Looks up the bar first and then the view inside it, since both bars carry a cta_button.
     */
    private fun View.text(bar: Int, id: Int) = findViewById<View>(bar).findViewById<TextView>(id).text.toString()

    @Test
    fun anOtherMembershipRenewsItsOwnPlan() {
        val view = show(PremiumBottomNavData("lapsed", MembershipType.Other, MembershipData("Save <b>20%</b>")))
        assertEquals("Your plan has expired!\nGet back the Premium advantage", view.text(R.id.topbar, R.id.headline))
        // The b tags in the offer text are rendered as HTML, so only the plain words remain.
        assertEquals("Save 20%", view.text(R.id.compact_topbar, R.id.tv_offer_subtext))
        view.findViewById<View>(R.id.topbar).findViewById<View>(R.id.cta_button).performClick()
        val next = shadowOf(activity).nextStartedActivity
        // Extras are strings here, so the flag is compared as "true".
        assertEquals("true", next.getStringExtra("open_order_summary"))
        assertEquals("renew", next.getStringExtra("source"))
    }

    @Test
    fun otherKindsViewThePlansAndSeeTheOfferCountDown() {
        // The offer ends two hours from now. A few milliseconds pass before it is drawn, so the
        // countdown shows 01h : 59m plus some seconds, which is why only the prefix is checked.
        val offer = OfferDetails(OfferValidTimer(System.currentTimeMillis() + 2 * 3600_000L))
        val view = show(PremiumBottomNavData("lapsed", MembershipType.Premium, MembershipData("Save 20%"), offer_details = offer))
        assertTrue(view.text(R.id.topbar, R.id.countdown_timer).startsWith("Offer expires in 01h : 59m : "))
        assertEquals("View Plans", view.text(R.id.compact_topbar, R.id.cta_button))
        view.findViewById<View>(R.id.compact_topbar).findViewById<View>(R.id.cta_button).performClick()
        // The compact bar's CTA takes the plans path, marked by source viewplans on the started
        // intent.
        assertEquals("viewplans", shadowOf(activity).nextStartedActivity.getStringExtra("source"))
    }
}
