/*
 * Drives deeplink handling against a Robolectric host activity that implements MainTabNavigator
 * and records the sub-tabs and panels it is asked to select. The first test sends a wrapped,
 * Base64-encoded link through handleDeeplinkNew and checks the started activity, its extras, and
 * where the referrer and location end up. The second test calls handleDeeplinkAction with each
 * action type and checks where it lands. Each check takes the next started activity from the
 * shadow's queue, so checks must follow the order in which activities are started.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.di.EntryPointHolder
import bi0.Base64Helper
import app.di.InjectorHolder
import app.di.ObjectGraph
import ci0.ProcessDeeplink
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.photo.MyPhotosActivity
import com.zalvara.android.ui.setting.SettingsActivity
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.android.utils.DeepLinkHelper
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.constants.AppConstants.SUBTAB
import com.zalvara.android.ui.rate_us.RateusDialogActivity
import hc0.MainTabNavigator
import jn0.OpenActivityAction
import jn0.OpenLiveEventAction
import jn0.OpenMatchesAction
import jn0.OpenProfileAction
import jn0.SwitchMatchesTabAction
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeeplinkViewHandlerTest {
    /**
     * Records selectSubTab and selectPanel calls; its other navigator methods do nothing.
     */
    class Host : AppCompatActivity(), MainTabNavigator {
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
    /**
     * Unconfined for all four dispatchers runs the handler's coroutines inline on the calling
     * thread.
     */
    private val direct = Dispatchers.Unconfined
    /**
     * Takes ProcessDeeplink from the app's object graph through the injector's private objects
     * field, read by reflection.
     */
    private val process = (InjectorHolder.injector.javaClass.getDeclaredField("objects").apply { isAccessible = true }
        .get(InjectorHolder.injector) as ObjectGraph).get(ProcessDeeplink::class.java)

    private fun open(link: String): Boolean {
        var completed = false
        host.intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        host.handleDeeplinkNew(AppCoroutineDispatchers(direct, direct, direct, direct), process, true, Base64Helper()) {
            completed = true
        }
        // Runs tasks posted to the main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        return completed
    }

    @Test
    fun linkOpensSettingsSectionKeepsItsKeysAndSwitchesTabs() {
        // The referrer and location travel Base64-encoded inside the real link.
        val referrer = ZalvaraUtils.getBase64Encode("mailer")
        val location = ZalvaraUtils.getBase64Encode("top")
        val real = "https://m.example/settings/push-notifications?sort_type=recent&evt_ref=$referrer&evt_loc=$location"
        // The outer link carries the real one Base64-encoded, then URL-encoded, in its go
        // parameter.
        assertEquals(true, open("https://m.example/dl?go=" + Uri.encode(ZalvaraUtils.getBase64Encode(real))))

        val started = shadowOf(host).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
        // The path's last segment becomes the source extra.
        assertEquals("push-notifications", started.getStringExtra("source"))
        // sort_type's value is stored in deepLinkingShortKey.
        assertEquals("recent", AppConstants.deepLinkingShortKey)
        assertEquals("mailer", DeepLinkHelper.evtReferrerNew)
        assertEquals("top", DeepLinkHelper.evtLocationNew)
        // The decoded referrer also becomes the entry point and is saved in preferences under
        // EVTPTVAL.
        assertEquals("mailer", EntryPointHolder.getEntryPoint())
        assertEquals("mailer", PreferenceUtil.getInstance(host).getPreference(AppConstants.EVTPTVAL))

        open("https://m.example/search/near-me")
        // The near-me search link selects the NEAR_ME sub-tab and is the only tab recorded.
        assertEquals(listOf(SUBTAB.NEAR_ME), host.tabs)
    }

    @Test
    fun actionsReachTheScreensThatTheirNamesRouteTo() {
        val base64 = Base64Helper()
        fun started() = shadowOf(host).nextStartedActivity
        // Each action's name picks its target: RateUsDialog starts the rate-us dialog activity.
        handleDeeplinkAction(host, OpenActivityAction("RateUsDialog"), base64)
        assertEquals(RateusDialogActivity::class.java.name, started().component?.className)
        handleDeeplinkAction(host, OpenMatchesAction("RecentVisitors"), base64)
        // RecentVisitors arrives as recent_visitors in the profile_type extra.
        assertEquals("recent_visitors", started().getStringExtra("profile_type"))
        handleDeeplinkAction(host, OpenLiveEventAction("https://m.example/zalvara-live-feedback"), base64)
        // The live-event action passes its link through unchanged in the url extra.
        assertEquals("https://m.example/zalvara-live-feedback", started().getStringExtra("url"))
        handleDeeplinkAction(host, SwitchMatchesTabAction("CHAT"), base64)
        // CHAT selects panel 3 rather than starting an activity.
        assertEquals(listOf(3), host.panels)
        // The photo link's source and referrer arrive in Base64 and reach the navigator decoded.
        val src = ZalvaraUtils.getBase64Encode("mail")
        handleDeeplinkAction(host, OpenProfileAction(src, ZalvaraUtils.getBase64Encode("ref")), base64)
        val photos = started()
        assertEquals(MyPhotosActivity::class.java.name, photos.component?.className)
        assertEquals(listOf("mail", "ref"), listOf(photos.getStringExtra("source"), photos.getStringExtra("evt_ref")))
    }
}
