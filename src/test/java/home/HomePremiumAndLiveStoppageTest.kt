/*
 * Starts MainActivity against a stub backend and checks the premium bottom tab for a lapsed, a
 * paying and a free member, and the live-event stoppage opened after tapping rlMyZalvara. Member
 * state comes from backend tables and the experiments preferences, and is set before each start.
 * Started screens are read with Robolectric's nextStartedActivity, which removes each intent as it
 * returns it, so the waits keep the first matching intent and drop the others.
 */
package home

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity.OneTouchPremiumDetailsContainerActivity
import com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity.ScreenContentType
import com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment.BottomNavLapsedContentFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.utils.ZalvaraUtils
import java.time.Duration
import notifications.StoppageNotifications
import org.junit.After
import shaadilivestate.FenteRioStoppageState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.MeetEventRoutes

/** The home screen's premium tab for a lapsed, a paying and a free member, and the live event's stoppage that the home screen opens. */
@RunWith(RobolectricTestRunner::class)
class HomePremiumAndLiveStoppageTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init { signInHomeMember(app, backend) }

    private val homes = HomeScreens()

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    private fun start(): MainActivity {
        val activity = homes.start(Intent(app, MainActivity::class.java))
        // Tabs are tapped only once a panel is in the frame container.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.frame_container) != null }
        return activity
    }

    @Test
    fun aLapsedMembersPremiumTabShowsThatThePlanHasExpiredAndTheFetchedOffer() {
        // The renewal flag reaches the app through the home's login update; the wait below checks
        // that the app has stored it.
        backend.table("login_update")["is_renew_membership"] = "true"
        backend.table("banner_prompts")["SH99999"] = """{"offer_code":"BACK20","offer_details":[{"type":"valid_till","value":"Offer valid till 31 Dec"}]}"""
        val activity = start()
        // Both must hold before the tap; otherwise the tab could open before the lapsed state and
        // the fetched offer are stored.
        waitFor { ZalvaraUtils.isPremiumElapsedMember(app) && PreferenceUtil.getInstance(app).getPreference("BannerOfferValue") != null }
        activity.findViewById<View>(R.id.rlPremium).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is BottomNavLapsedContentFragment }
        val panel = activity.supportFragmentManager.findFragmentById(R.id.frame_container)!!.requireView()
        assertEquals("Your plan has expired!\nGet back the Premium advantage",
            panel.findViewById<View>(R.id.topbar).findViewById<TextView>(R.id.headline).text.toString())
        // The countdown view shows the offer's valid_till text as given.
        assertEquals("Offer valid till 31 Dec", panel.findViewById<TextView>(R.id.countdown_timer).text.toString())
        // The premium tab is bottom tab 4.
        assertEquals(4, activity.delegate.homeBottomNavController.selectedTab)
    }

    /**
     * In the one-touch bucket the tab shows with its dot; a paying member's tab opens the details
     * screen's phonebook. The member's facts come from the home start's login update for the stored session.
     */
    @Test
    fun aPayingMembersPremiumTabShowsAndOpensThePhonebook() {
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString("default", "B").commit()
        backend.table("sessions")["token-1"] = "SH99999"
        backend.table("member_facts")["SH99999"] = """{"premium_status":"true","membership_type":"Gold"}"""
        val activity = start()
        waitFor { activity.findViewById<View>(R.id.rlPremium).visibility == View.VISIBLE }
        assertEquals("Premium", activity.findViewById<TextView>(R.id.tvPremium).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lblPremiumDot).visibility)
        activity.findViewById<View>(R.id.rlPremium).performClick()
        var next: Intent? = null
        // next ?: keeps the first match, and each poll removes one started intent, so screens
        // other than the details container are passed over.
        waitFor { next = next ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == OneTouchPremiumDetailsContainerActivity::class.java.name }; next != null }
        @Suppress("DEPRECATION")
        assertEquals(ScreenContentType.PhoneBook, next!!.getParcelableExtra<ScreenContentType>("SCREEN_CONTENT_TYPE"))
    }

    /** A free member's tab opens the plans to choose from, by the tab itself. */
    @Test
    fun aFreeMembersPremiumTabOpensThePlans() {
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString("default", "B").commit()
        val activity = start()
        waitFor { activity.findViewById<View>(R.id.rlPremium).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.rlPremium).performClick()
        var next: Intent? = null
        waitFor { next = next ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == PaymentPlansActivity::class.java.name }; next != null }
        // The free member's tab opens the plans with source viewplans_auto_open.
        assertEquals("viewplans_auto_open", next!!.getStringExtra("source"))
    }

    /**
     * Live events on (both buckets B), notifications off, an event later today, and no stoppage shown
     * yet in this process: My Zalvara's check opens the FYI stoppage.
     */
    @Test
    fun theHomeScreenOpensTheFyiStoppageWithTheMembersPaywallAndTrialFlags() {
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString("default", "B").commit()
        // The stoppage tables below are keyed by SH99999, the login set here.
        AppPreferenceHelper.getInstance(app).setMemberLogin("SH99999")
        StoppageNotifications.attach(app)
        FenteRioStoppageState.clear()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Times are epoch seconds: the event starts 300 s from now and ends at now + 3900, so it
        // lasts 3600 s, one hour.
        val now = System.currentTimeMillis() / 1000
        backend.table("meet_events")["103"] = MeetEventRoutes.event(103, "Soon", "upcoming", now + 300, now + 3900).toString()
        backend.table("meet_event_invitations")["SH99999:103"] = "invited"
        // monetization true and free_trial false reappear as the first two fields of the expected
        // FYIStoppageData.
        backend.table("meet_event_members")["SH99999"] = """{"monetization":true,"free_trial":false}"""
        val activity = start()
        activity.findViewById<View>(R.id.rlMyZalvara).performClick()
        val started = mutableListOf<Intent>()
        // At most 150 rounds of 200 ms of looper time plus 100 ms of real sleep. Each round drains
        // all started intents and stops once the stoppage is among them.
        for (i in 0 until 150) {
            // generateSequence stops at the first null, so every intent queued so far is
            // collected.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
            if (started.any { it.component?.className == FenteRioStoppageActivity::class.java.name }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        // first throws if the stoppage never started, which fails the test.
        val next = started.first { it.component?.className == FenteRioStoppageActivity::class.java.name }
        @Suppress("DEPRECATION")
        assertEquals(FYIStoppageData(true, false, "sl_fyistoppage_paywall", MeetEventRoutes.startTime(now + 300)), next.getParcelableExtra<FYIStoppageData>("WELLAVEL_FYI_DATA"))
    }
}
