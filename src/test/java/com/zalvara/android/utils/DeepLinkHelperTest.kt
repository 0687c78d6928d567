/*
 * Feeds view intents for app-scheme deep links into DeepLinkHelper.handleDeepLinking, with Host as
 * both the activity and the navigator. It reads where navigation went from Host's recorded tabs
 * and panels. The first link wraps a go URL whose page, sort_type and evt_ref parameters are
 * checked against the chosen sub-tab, AppConstants.deepLinkingShortKey and
 * DeepLinkHelper.evtReferrerNew.
 */
package com.zalvara.android.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.constants.AppConstants.SUBTAB
import hc0.MainTabNavigator
import navigation.MyShaadiNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkHelperTest {
    /**
     * Host records selectSubTab and selectPanel calls in order and does nothing for the other
     * navigator calls.
     */
    class Host : Activity(), MainTabNavigator {
        val tabs = mutableListOf<SUBTAB>()
        val panels = mutableListOf<Int>()
        override fun selectSubTab(subTab: SUBTAB) { tabs.add(subTab) }
        override fun getPowerOptimisationTracking() = object : PowerOptimisationTrackingSnowplow {
            override fun invoke(payload: Map<String, Any?>) {}
        }
        override fun selectPanel(position: Int) { panels.add(position) }
        override fun openLandingPanel(bundle: Bundle, extras: Bundle?) {}
        override fun openFenteRioSection() {}
        override fun openMessages(fromPush: Boolean) {}
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private fun open(link: String) = DeepLinkHelper.handleDeepLinking(
        Intent(Intent.ACTION_VIEW, Uri.parse(link)), false, host, MyShaadiNavigator(host), null, null)

    @Test
    fun appLinkLandsOnItsTabAndKeepsItsSortKeyAndReferrer() {
        open("shaadiapp://dl?go=https://m.example/inbox?page=accepted&sort_type=recent&evt_ref=mailer")
        assertEquals(listOf(SUBTAB.ACCEPTED), host.tabs)
        assertEquals("recent", AppConstants.deepLinkingShortKey)
        assertEquals("mailer", DeepLinkHelper.evtReferrerNew)
        open("shaadiapp://dl?go=https://m.example/my-zalvara/profile")
        // panels holds only this link's selection, because the first link chose a sub-tab and not
        // a panel.
        assertEquals(listOf(3), host.panels)
    }
}
