/*
 * Robolectric test of UrlNotificationHandler's intents: "other_url" pushes open the link with
 * ACTION_VIEW, while "webview" pushes start MainActivity with entry source 0 and the link in the
 * "url" extra.
 */
package notification.handler

import android.content.Intent
import app.home.nav.MainActivityNavigator
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import notification.model.NotificationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UrlNotificationHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The trailing lambda always answers bucket A.
     */
    private val handler = UrlNotificationHandler(PreferenceUtil(context), MainActivityNavigator()) { ExperimentBucket.A }

    @Test
    fun urlPushOpensTheLinkUnlessItLandsInAWebView() {
        // Lowercase "url" is expected not to be handled.
        assertFalse(handler.handles("url"))
        val view = handler.createIntent(context, NotificationData("URL", "other_url", "https://zalvara.local/offer"))
        assertEquals(Intent.ACTION_VIEW to "https://zalvara.local/offer", view.action to view.dataString)
        val home = handler.createIntent(context, NotificationData("URL", "webview", "https://zalvara.local/faq"))
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, home.getIntExtra("ENTRY_SOURCE", -1))
        assertEquals("https://zalvara.local/faq", home.getStringExtra("url"))
    }
}
