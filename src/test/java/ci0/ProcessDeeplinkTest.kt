package ci0

import android.net.Uri
import app.di.InjectorHolder
import app.di.ObjectGraph
import ci0.ProcessDeeplink.DeeplinkData
import ci0.ProcessDeeplink.DeeplinkRequest
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.utils.ZalvaraUtils
import jn0.OpenActivityAction
import jn0.OpenConversationsAction
import jn0.OpenDaily10Action
import jn0.OpenInboxAction
import jn0.OpenLiveEventAction
import jn0.OpenNewMatchesAction
import jn0.OpenPaymentAction
import jn0.OpenProfileOrMatchesAction
import jn0.OpenShortlistAction
import jn0.SwitchMatchesTabAction
import jn0.SwitchTabAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProcessDeeplinkTest {
    private val context = RuntimeEnvironment.getApplication()
    // The app's own ProcessDeeplink, with the experiment config's rules; ME1 is signed in.
    private val process = AppPreferenceHelper.getInstance(context).setMemberId("ME1").let {
        (InjectorHolder.injector.javaClass.getDeclaredField("objects").apply { isAccessible = true }
            .get(InjectorHolder.injector) as ObjectGraph).get(ProcessDeeplink::class.java)
    }

    private fun run(link: String) = runBlocking { process.process(DeeplinkRequest(link)) }
    private fun actions(link: String) = run(link).actions

    @Test
    fun linkFormsGiveTheirRealLinkAndKeys() {
        // App links land on new matches at their profile; they carry no keys.
        val app = run("zalvara://app/profile?x_profileid=P7")
        assertEquals(null, app.data)
        assertEquals(listOf(OpenNewMatchesAction("P7")), app.actions)
        // A web link's go= holds the real link in Base64, up to the next parameter.
        val real = "https://m.example/inbox/requests?sort_type=k1&evt_ref=UkVG&evt_loc=TE9D"
        val web = run("https://m.example/dl?go=" + Uri.encode(ZalvaraUtils.getBase64Encode(real)) + "&utm=1")
        assertEquals(DeeplinkData("k1", "UkVG", "TE9D"), web.data)
        assertEquals(listOf(SwitchTabAction("INBOX")), web.actions)
        // No link (a launch without data) and other schemes ask for nothing.
        assertEquals(emptyList<Any>(), actions("null"))
        assertEquals(emptyList<Any>(), actions("ftp://m.example/inbox/requests"))
    }

    @Test
    fun profileLinksAndThePremiumReply() {
        assertEquals(listOf(OpenPaymentAction), actions("https://m.example/inbox/messages/reply?profileid=P2"))
        AppPreferenceHelper.getInstance(context).setMemberInfo(MemberInfo(premiumStatus = "true"))
        assertEquals(listOf(OpenInboxAction), actions("https://m.example/inbox/messages/reply?profileid=P2"))

        assertEquals(listOf(OpenActivityAction("EditProfile")), actions("https://m.example/profile?profileid=me1"))
        assertEquals(
            listOf(OpenProfileOrMatchesAction("P3", "EOI", "b", "s", true, listOf("P3", "P4"))),
            actions("https://m.example/index/pre-profile?profileid=P3&atact=EOI&set_profiles_back=b&sort_type=s&set_profiles=P3%7CP4")
        )
        assertEquals(
            listOf(OpenDaily10Action("P5")),
            actions("https://m.example/daily-recommendations?profileid=P5&from=drmailer")
        )
        assertEquals(listOf(OpenConversationsAction("P6")), actions("https://m.example/chat?profileid=P6"))
    }

    @Test
    fun tabRulesTakeTheFirstMatchAndFallBackToInbox() {
        // The search rule is asked before the key table, where "broader" would win.
        assertEquals(listOf(SwitchTabAction("MY_MATCHES")), actions("https://m.example/search/broader/partner"))
        assertEquals(listOf(SwitchTabAction("MORE_MATCHES")), actions("https://m.example/my/broader"))
        assertEquals(listOf(OpenShortlistAction), actions("https://m.example/inbox/mymaybe"))
        assertEquals(
            listOf(SwitchTabAction("ONLINE"), SwitchMatchesTabAction("CHAT")),
            actions("https://m.example/chat/buddylist")
        )
        assertEquals(listOf(SwitchTabAction("INBOX")), actions("https://m.example/unknown/page"))
        // Live links are read before the payment rule.
        assertEquals(
            listOf(OpenLiveEventAction("https://m.example/zalvara-live-feedback/payment")),
            actions("https://m.example/zalvara-live-feedback/payment")
        )
    }

    @Test
    fun theExperimentConfigsRulesRunInTheAppsPipeline() {
        // The module's home rule: a my-zalvara profile link opens the member's own page, not the inbox.
        assertEquals(listOf(SwitchTabAction("MY_ZALVARA")), actions("https://m.example/my-zalvara/profile"))
        // Live links read the graph's named buckets (A when unassigned) and come before the settings rule.
        assertEquals(listOf(SwitchTabAction("MY_ZALVARA")), actions("https://m.example/zalvara-live-settings"))
        assertEquals(
            listOf(OpenActivityAction("FenteRioMultiEventListing"), SwitchTabAction("MY_ZALVARA")),
            actions("https://m.example/zalvara-live")
        )
    }
}
