package com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.feature.premium_bottom_nav.constants.MembershipType
import com.zalvara.android.feature.premium_bottom_nav.data.models.MembershipData
import com.zalvara.android.feature.premium_bottom_nav.data.models.OfferDetails
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavData
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium tab for a lapsed member: the expired header, the offer's end, and where the CTAs lead. */
@RunWith(RobolectricTestRunner::class)
class BottomNavLapsedContentFragmentTest {

    private fun show(data: PremiumBottomNavData): Pair<AppCompatActivity, View> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BottomNavLapsedContentFragment.newInstance(data)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment.requireView()
    }

    private fun View.text(id: Int) = findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun anOtherMembershipRenewsItsOwnPlanStraightAway() {
        val (activity, view) = show(
            PremiumBottomNavData("lapsed", MembershipType.Other, MembershipData("Save <b>20%</b>"))
        )
        val topbar = view.findViewById<View>(com.assameseshaadi.android.R.id.topbar)
        assertEquals("Your plan has expired!\nGet back the Premium advantage", topbar.text(com.assameseshaadi.android.R.id.headline))
        assertEquals("Renew Now", topbar.text(com.assameseshaadi.android.R.id.cta_button))
        val compact = view.findViewById<View>(com.assameseshaadi.android.R.id.compact_topbar)
        assertEquals("Save 20%", compact.text(com.assameseshaadi.android.R.id.tv_offer_subtext))

        topbar.findViewById<View>(com.assameseshaadi.android.R.id.cta_button).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name, next.component?.className)
        assertEquals("true", next.getStringExtra("open_order_summary"))
        assertEquals("renew", next.getStringExtra("source"))
    }

    @Test
    fun otherMembershipsGoToThePlansAndShowTheOfferEnd() {
        val (activity, view) = show(
            PremiumBottomNavData(
                "lapsed", MembershipType.Premium, MembershipData("Save 20%"),
                offer_details = OfferDetails(PremiumBottomNavOfferType.OfferValidTimer(System.currentTimeMillis() + 2 * 3600_000L))
            )
        )
        val topbar = view.findViewById<View>(com.assameseshaadi.android.R.id.topbar)
        assertTrue(topbar.text(com.assameseshaadi.android.R.id.countdown_timer).startsWith("Offer expires in 01h : 59m : "))
        val compact = view.findViewById<View>(com.assameseshaadi.android.R.id.compact_topbar)
        assertEquals(View.GONE, compact.findViewById<View>(com.assameseshaadi.android.R.id.tv_offer_subtext).visibility)
        assertEquals("View Plans", compact.text(com.assameseshaadi.android.R.id.cta_button))

        compact.findViewById<View>(com.assameseshaadi.android.R.id.cta_button).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name, next.component?.className)
        assertNull(next.getStringExtra("open_order_summary"))
        assertEquals("viewplans", next.getStringExtra("source"))
    }
}
