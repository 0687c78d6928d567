/*
 * Starts MainActivity against a stub backend and checks where each kind of launch ends up: deep
 * links and web URLs, extras naming a landing panel, a stored promotion, and a panel request made
 * while the home is showing. A result shows either as the next started activity, read through
 * Robolectric's shadow, or as the fragment tag in the home's frame container plus the selected
 * bottom tab. The init block calls signInHomeMember before HomeScreens is created, and HomeScreens
 * starts and ends the activities.
 */
package home

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.setting.SettingsActivity
import com.zalvara.android.ui.stoppage.StopPageActivity
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** What a tapped link or push hands MainActivity lands on the tab or screen that it names. */
@RunWith(RobolectricTestRunner::class)
class HomeLandingTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Property initialisers and init blocks run in order, so this runs after the backend starts
     * and before homes is created.
     */
    init { signInHomeMember(app, backend) }

    private val homes = HomeScreens()

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    /**
     * setClass keeps the intent's action, data and extras and only sets the target to
     * MainActivity.
     */
    private fun start(intent: Intent): MainActivity =
        homes.start(intent.setClass(app, MainActivity::class.java))

    /** The next screen that [activity] opens once its landing has run. */
    private fun opened(activity: MainActivity): Intent? {
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // next.
        var next: Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun linksLandOnTheTabOrScreenThatTheyName() {
        val settings = Intent(Intent.ACTION_VIEW, Uri.parse("shaadiapp://dl?go=https://www.zalvara.com/settings/contact-filters"))
        // The custom-scheme link resolves to MainActivity through the manifest.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(settings, 0)?.activityInfo?.name)
        // The go parameter names a settings page, and its last path segment, contact-filters,
        // arrives as the source extra.
        val section = opened(start(settings))
        assertEquals(SettingsActivity::class.java.name, section?.component?.className)
        assertEquals("contact-filters", section?.getStringExtra("source"))

        val live = start(Intent(Intent.ACTION_VIEW, Uri.parse("shaadiapp://dl?go=https://m.example/zalvara-live")))
        assertEquals(FenteRioMultiEventListingActivity::class.java.name, opened(live)?.component?.className)

        // A plain web URL lands inside the home: the INVITATIONS fragment in the frame container,
        // with bottom tab 2 selected.
        val inbox = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.example/inbox/accepted/members")))
        waitFor { inbox.supportFragmentManager.findFragmentById(R.id.frame_container)?.tag == "INVITATIONS" }
        assertEquals(2, inbox.delegate.homeBottomNavController.selectedTab)
    }

    /**
     * In the deep-link migration's bucket B the links reach the home's panels: a paying member's (the home
     * start's login update stores the facts) reply link opens the Inbox tab, a search link the Search sub-tab.
     */
    @Test
    fun bucketBLinksOpenTheHomesTabs() {
        // Puts the default experiment into bucket B before any screen starts.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString("default", "B").commit()
        backend.table("sessions")["token-1"] = "SH99999"
        backend.table("member_facts")["SH99999"] = """{"premium_status":"true","membership_type":"Gold"}"""
        // A first plain start lets the home store the premium facts; the wait holds the link
        // starts until isPremium reports them.
        start(Intent())
        waitFor { AppConstants.isPremium(app) }
        val panel = { home: MainActivity -> home.supportFragmentManager.findFragmentById(R.id.frame_container) }
        val reply = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zalvara.com/inbox/messages/reply?profileid=SH1")))
        waitFor { panel(reply)?.tag == "INVITATIONS" }
        assertEquals(2, reply.delegate.homeBottomNavController.selectedTab)

        val search = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zalvara.com/search?profileid=SH1")))
        // Read lazily, because the tab layout exists only once the panel's view is built.
        val subTab = { panel(search)?.view?.findViewById<TabLayout>(R.id.tabs)?.selectedTabPosition }
        waitFor { subTab() == AppConstants.MATCHES_SUB_TABS.SEARCH.ordinal }
        assertEquals(AppConstants.MATCHES_SUB_TABS.SEARCH.ordinal, subTab())
    }

    /** A free member's sent link opens the Inbox's Sent sub-tab, the requests push its Requests sub-tab. */
    @Test
    fun inboxLandingsOpenTheSubTabThatTheyName() {
        // Returns the title of the selected sub-tab, or null while the panel or its tabs are not
        // there yet.
        val subTab = { home: MainActivity -> home.supportFragmentManager.findFragmentById(R.id.frame_container)?.view
            ?.findViewById<TabLayout>(R.id.tabs)?.run { getTabAt(selectedTabPosition)?.text?.toString() } }
        val sent = start(Intent(Intent.ACTION_VIEW, Uri.parse("shaadiapp://dl?go=https://www.zalvara.com/inbox/sent/invitations")))
        waitFor { subTab(sent) == "Sent" }
        assertEquals("Sent", subTab(sent))
        // landing_panel carries the ordinal of a PANEL_ITEMS entry, not its name.
        val requests = start(Intent().putExtra("landing_panel", AppConstants.PANEL_ITEMS.INBOX_REQUEST.ordinal))
        waitFor { subTab(requests) == "Requests" }
        assertEquals("Requests", subTab(requests))
    }

    @Test
    fun pushesOpenTheProfilesOrPaymentThatTheyName() {
        // pid holds profile ids separated by a pipe; the next screen receives them as the profiles
        // list, SH1 then SH2.
        val profiles = start(Intent().putExtra("landing_panel", AppConstants.PANEL_ITEMS.NOTIFICATION.ordinal).putExtra("pid", "SH1|SH2"))
        assertEquals(listOf("SH1", "SH2"), opened(profiles)?.getStringArrayListExtra("profiles"))

        val payment = start(Intent().putExtra("landing_panel", AppConstants.PANEL_ITEMS.PAYMENT.ordinal))
        assertEquals(PaymentPlansActivity::class.java.name, opened(payment)?.component?.className)
    }

    @Test
    fun aPlainStartOpensThePromotionsStopPage() {
        val promo = "{\"show_promo\":\"Y\",\"stop_page_data\":{\"specialpromoname\":\"premium-proposition-stoppage\"," +
            "\"landing_page\":\"payment\",\"landing_url\":\"https://x\"}}"
        backend.table("login_update").put("promotional_data", promo)
        PreferenceUtil.getInstance(app).setPreference("promotional_data", promo)
        val stop = opened(start(Intent()))
        assertEquals(StopPageActivity::class.java.name, stop?.component?.className)
        // The promo name premium-proposition-stoppage arrives as the PREMIUM_PROPOSITION_STOPPAGE
        // ordinal in type_of_stoppage, and -1 would mean the extra is missing.
        assertEquals(AppConstants.PROMO_LAYER.PREMIUM_PROPOSITION_STOPPAGE.ordinal, stop?.getIntExtra("type_of_stoppage", -1))
    }

    @Test
    fun aPanelLaunchedFromAnotherScreenOpensItsTab() {
        val home = start(Intent())
        // Waiting for MATCHES first means the next wait sees a change of panel, not the initial
        // landing.
        waitFor { home.supportFragmentManager.findFragmentById(R.id.frame_container)?.tag == "MATCHES" }
        // The request for the recent chats panel comes from outside the home while it is showing;
        // the home switches to CONVERSATIONS and bottom tab 3.
        MatchesTabPositionUseCase(app).openPanel(AppConstants.PANEL_ITEMS.RECENT_CHATS)
        waitFor { home.supportFragmentManager.findFragmentById(R.id.frame_container)?.tag == "CONVERSATIONS" }
        assertEquals(3, home.delegate.homeBottomNavController.selectedTab)
    }
}
