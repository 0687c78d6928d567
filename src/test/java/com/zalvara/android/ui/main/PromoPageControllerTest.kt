/*
 * Runs the promo-page controller on a test host activity that records the sub-tabs it is asked to
 * select and ignores its other navigation calls. The controller is built from a promo model
 * holding an optional stop page and banner, a navigator over the host, and a rate-us fallback
 * flag. The tests cover the order of a dedicated stop page followed by the banner, a generic stop
 * page that lands on its tab, and how landing names map to tabs.
 */
package com.zalvara.android.ui.main

import com.facebook.internal.FacebookInitProvider
import android.app.Activity
import com.zalvara.android.data.network.models.BannerData
import com.zalvara.android.data.network.models.StopPageData
import com.zalvara.android.ui.stoppage.StopPageActivity
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.constants.AppConstants.SUBTAB
import hc0.MainTabNavigator
import navigation.MyShaadiNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promo.PromoPageModel

@RunWith(RobolectricTestRunner::class)
class PromoPageControllerTest {
    /**
     * Stands in for the main screen: selectSubTab calls are recorded and every other call does
     * nothing.
     */
    class Host : Activity(), MainTabNavigator {
        val tabs = mutableListOf<SUBTAB>()
        override fun selectSubTab(subTab: SUBTAB) { tabs.add(subTab) }
        override fun getPowerOptimisationTracking() = object : PowerOptimisationTrackingSnowplow {
            override fun invoke(payload: Map<String, Any?>) {}
        }
        override fun selectPanel(position: Int) {}
        override fun openLandingPanel(bundle: android.os.Bundle, extras: android.os.Bundle?) {}
        override fun openFenteRioSection() {}
        override fun openMessages(fromPush: Boolean) {}
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    init { // Android starts the SDK's provider at launch; Robolectric leaves it out.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.assameseshaadi.android.FacebookInitProvider")
    }
    /**
     * The event reference is fixed and the other model and controller arguments are null, apart
     * from the stop page, the banner and the fallback flag.
     */
    private fun controller(stop: StopPageData?, banner: BannerData? = null, rateUsFallback: Boolean = false) =
        PromoPageController(PromoPageModel(stop, banner, "evt", null), MyShaadiNavigator(host), host, null, null, rateUsFallback)

    @Test
    fun dedicatedStoppageOpensTheStopPageThenTheBannerIsOffered() {
        val c = controller(StopPageData("premium-proposition-stoppage", "payment", "https://x"), BannerData("my_zalvara"))
        assertTrue(c.hasPromoToShow())
        c.showPromo()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(StopPageActivity::class.java.name, started.intent.component!!.className)
        // The dedicated stop page is started for result with request code 12, and the stop-page
        // type's ordinal is passed as an extra.
        assertEquals(12, started.requestCode)
        assertEquals(AppConstants.PROMO_LAYER.PREMIUM_PROPOSITION_STOPPAGE.ordinal, started.intent.getIntExtra("type_of_stoppage", -1))
        // The banner is still pending after the stop page opens. A second showPromo starts it with
        // request code 88 and marks the landing visible, after which nothing is left to show.
        assertTrue(c.hasPromoToShow())
        c.showPromo()
        assertEquals(88, shadowOf(host).nextStartedActivityForResult.requestCode)
        assertTrue(AppConstants.landingVisible)
        assertFalse(c.hasPromoToShow())
    }

    @Test
    fun genericStopPageLandsOnItsTab() {
        val c = controller(StopPageData("interest-stoppage", "interests_accepted"))
        assertTrue(c.hasPromoToShow())
        c.showPromo()
        // The generic stop page's landing value selects the accepted sub-tab on the host.
        assertEquals(listOf(SUBTAB.ACCEPTED), host.tabs)
    }

    @Test
    fun landingNamesMapExactlyAndUnknownOnesGoToDaily10() {
        val c = controller(null, rateUsFallback = true)
        c.navigateToLanding("interests_sent", null, null)
        c.navigateToLanding("My_Zalvara", null, null)
        c.navigateToLanding("webview", null, null)
        // interests_sent selects DELETED, and the mixed-case name matches no landing exactly, so
        // it falls back to DAILY10. webview selects no tab.
        assertEquals(listOf(SUBTAB.DELETED, SUBTAB.DAILY10), host.tabs)
        c.navigateToLanding("rate_app", null, null)
        // With the rate-us fallback on, rate_app starts a store intent for this package's details
        // URI.
        assertEquals("market://details?id=" + host.packageName, shadowOf(host).nextStartedActivity.dataString)
        assertFalse(controller(null).hasPromoToShow())
        // The static new-user flag stops the pay-to-stay stop page from counting as a promo. The
        // flag is global, so it is set back afterwards.
        AppConstants.payToStayStoppageIsForNewUser = true
        assertFalse(controller(StopPageData("paytostay-stoppage", "payment", "https://x")).hasPromoToShow())
        AppConstants.payToStayStoppageIsForNewUser = false
    }

}
