/*
 * Runs MainActivity under Robolectric against a Backend started for each test instance, with a
 * signed-in member. It checks both launch work (login update, counts, banner offer, shortlist,
 * banner profiles, token registration, notification clearing) and the HomeEffects that
 * HomeViewModel emits for HomeEvents. Each test seeds backend tables or preferences, starts the
 * screen through main or home, then polls with waitFor until the asynchronous result appears.
 * Every controller goes into started so stop can tear it down before shutting the backend.
 */
package app.startup.factories

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.assameseshaadi.android.R
import androidx.lifecycle.lifecycleScope
import com.zalvara.android.MyApplication
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.network.models.BannerProfileData
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.main.EnumResurfaceOnboardingChecks.FOR_DEEPLINK
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.MatchesBannerLoader
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import kotlinx.coroutines.launch
import notification.model.NotificationData
import notification.repository.NotificationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import home.signInHomeMember
import home.waitFor
import start.Backend

/** The home screen's start as MainActivity runs it, and HomeViewModel's routing rules. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /**
     * Property initializers run in declaration order, so the backend and prefs exist before the
     * init block signs the member in.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceUtil.getInstance(app)

    init { signInHomeMember(app, backend) }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** Ends the screens that this test started, so that no window of theirs is laid out in the next test. */
    @After
    fun stop() {
        // runCatching lets teardown go on to the next controller and to the backend shutdown even
        // if one controller fails.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    /**
     * A null intent gives a plain launch.
     */
    private fun main(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started.add(it) }

    /** The host's view model, with the effects it emits from now on. */
    private fun home(): Pair<HomeViewModel, MutableList<HomeEffect>> {
        // Collects from creation on: the home screen sends checks of its own once it is resumed.
        val controller = main()
        val activity = controller.create().get()
        val effects = mutableListOf<HomeEffect>()
        // Launched on the activity's lifecycleScope, so collection ends when the activity is
        // destroyed in stop.
        activity.lifecycleScope.launch { activity.homeViewModel.eventFlow().collect { effects.add(it) } }
        controller.start().postCreate(null).resume().visible()
        return activity.homeViewModel to effects
    }

    @Test
    fun launchUpdatesTheLoginThenFetchesCountsOfferAndTheDefaultShortlist() {
        // Seeds the login update's experiment map with bucket B for one experiment.
        backend.table("login_update")["experiment"] = """{"CA000172": {"bucket": "B"}}"""
        home()
        // Polls until the stored default shortlist id and a daily recommendations count of 7 show
        // that the backend's answers were applied.
        waitFor { prefs.getPreference("default_shortlist_id") != null && MyApplication.getCountModel().dailyReccomendations == 7 }
        // The login update's experiment buckets are kept for the screens that read them.
        assertEquals("B", AppPreferenceHelper(app).experimentInfo.experimentInboxDeclineButtonName)
        assertEquals(3, MyApplication.getCountModel().chat_new_count)
        waitFor { listOf("BannerPromptCode", "BannerOfferValue", "promotional_data").all { prefs.getPreference(it) != null } }
        assertEquals("30", prefs.getPreference("BannerOfferValue"))
        assertEquals("{\"show_promo\":\"Y\"}", prefs.getPreference("promotional_data"))
        // The shortlist table is keyed by the id the app stored, and the entry must contain the
        // list name.
        val list = backend.table("shortlists")[prefs.getPreference("default_shortlist_id")]
        assertTrue(list!!.contains("My 1st List"))
    }

    @Test
    fun aBannerProfileWithoutPhotosIsKeptWithNoPhotoBesideTheOthers() {
        // Seeds a banner profile whose photos array is empty.
        backend.table("banner_profiles")["SH24680"] = """{"banner_details":{"banner_type":"recent_visitor"},
            "account":{"memberlogin":"SH24680"},"basic":{"display_name":"Meera","gender":"Female"},
            "photo_details":{"status":"show","photos":[]}}"""
        @Suppress("UNCHECKED_CAST")
        val banners = { MatchesBannerLoader::class.java.getDeclaredField("bannerProfiles")
            .apply { isAccessible = true }.get(null) as List<BannerProfileData> }
        main().setup()
        waitFor { banners().any { it.memberlogin == "SH24680" } }
        // The two profiles already in the backend keep their photo URLs, and the new one is kept
        // with an empty photoUrl instead of being dropped.
        assertEquals(
            mapOf("SH12345" to "https://img.example/SH12345.webp", "SH67890" to "https://img.example/SH67890.webp", "SH24680" to ""),
            banners().associate { it.memberlogin to it.photoUrl }
        )
    }

    @Test
    fun withoutASessionTokenTheMemberIsSentToTheSplash() {
        // Removes the abc preference, which this test treats as the session token.
        prefs.removePreferences("abc")
        val activity = main().setup().get()
        waitFor { activity.isFinishing }
        assertEquals(AchievementSplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deepLinksOpenTheirTabsAndUnknownKeysTheInbox() {
        val (vm, effects) = home()
        // Three deep links are sent in order. The expected effects are decline giving OpenRequests
        // with the MAIN source, the DELETED sub-tab and the byher filter, recent_visitor giving
        // SetProfileType and DAILY10, and an unknown key giving INBOX.
        vm.handleAction(HomeEvent.DeepLink("decline", null))
        vm.handleAction(HomeEvent.DeepLink("recent_visitor", null))
        vm.handleAction(HomeEvent.DeepLink("no-such-key", null))
        waitFor { effects.count { it is HomeEffect.SwitchTab } >= 2 }
        assertEquals(
            listOf(
                HomeEffect.OpenRequests(AppConstants.PARENT_SOURCE.MAIN.ordinal, AppConstants.REQUEST_SUB_TABS.DELETED.ordinal, mapOf("filter" to "byher")),
                HomeEffect.SetProfileType(ProfileTypeConstants.recent_visitors),
                HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10),
                HomeEffect.SwitchTab(AppConstants.SUBTAB.INBOX),
            ),
            effects.filter { it is HomeEffect.OpenRequests || it is HomeEffect.SetProfileType || it is HomeEffect.SwitchTab }
        )
    }

    @Test
    fun cancelledVerificationAsksForTheNextStepOnlyWhenFdIsOne() {
        val (vm, effects) = home()
        // The same result, code 207 with result 0, is sent before and after fd is set to 1. Across
        // both calls the filtered effects must be exactly one ShowDialog and then one
        // StartForResult.
        vm.handleAction(HomeEvent.ActivityResult(207, 0))
        prefs.setPreference("fd", "1")
        vm.handleAction(HomeEvent.ActivityResult(207, 0))
        waitFor { effects.any { it is HomeEffect.StartForResult } }
        assertEquals(
            listOf(HomeEffect.ShowDialog(1001, false), HomeEffect.StartForResult(213)),
            effects.filter { it is HomeEffect.ShowDialog || it is HomeEffect.StartForResult }
        )
    }

    @Test
    fun onboardingResurfacesOnceAfterTheServerAllowsIt() {
        // The host asked the server once at launch; its answer arms one resurfacing.
        val (vm, effects) = home()
        val check = HomeEvent.ResurfaceCheck(FOR_DEEPLINK, true, null, false, false)
        // The check is re-sent on every poll because the server's answer arrives after launch.
        // Checks sent before that answer add no ShowOnboarding.
        waitFor {
            vm.handleAction(check)
            effects.any { it is HomeEffect.ShowOnboarding }
        }
        // One more check after the one that fired, with the looper idled so its effect would be
        // flushed, must not add a second ShowOnboarding.
        vm.handleAction(check)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(HomeEffect.ShowOnboarding(true, OnboardingRepo.TriggerType.weeklyTrigger)),
            effects.filter { it is HomeEffect.ShowOnboarding }
        )
    }

    @Test
    fun theDeviceTokenIsRegisteredWithTheSessionServiceOnce() {
        // Seeds a member id plus an unsent FCM token and GAID straight into the app's preferences
        // file, with token_send_on_server set to false.
        AppPreferenceHelper(app).setMemberId("SH99999")
        app.getSharedPreferences("zalvara_app_preferences", Context.MODE_PRIVATE).edit()
            .putString("fcm_token", "fcm-1").putString("gaid", "gaid-1").putBoolean("token_send_on_server", false).commit()
        home()
        waitFor { AppPreferenceHelper(app).isTokenSendOnServer() }
        assertTrue(AppPreferenceHelper(app).isTokenSendOnServer())
        // The backend's track_login report must contain the seeded token.
        assertTrue(backend.table("home_reports")["track_login"]!!.contains("fcm-1"))
    }

    @Test
    fun openingANotificationTakesItDownAndForgetsItsMessages() {
        val repo = NotificationRepository(app)
        // Saves one new EOI message and posts notification 7. The tap intent carries that type and
        // id.
        repo.saveNotification(NotificationData("EOI", body = "Asha sent you an invitation"))
        val manager = app.getSystemService(NotificationManager::class.java)
        @Suppress("DEPRECATION") manager.notify(7, Notification())
        val tap = Intent(app, MainActivity::class.java)
            .putExtra("ENTRY_SOURCE", 0).putExtra("type", "EOI").putExtra("notification_id", 7)
        main(tap).setup()
        // Opening from the tap must leave no new EOI messages and no posted notifications.
        waitFor { repo.countNew("EOI") == 0 }
        assertEquals(0, repo.countNew("EOI"))
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun theBackPressesAreTrackedAsExitIntentsWithTheTappedSection() {
        val activity = main().setup().get()
        // Tag of the fragment in frame_container, which is null until the first panel is attached.
        val panel = { activity.supportFragmentManager.findFragmentById(R.id.frame_container)?.tag }
        waitFor { panel() != null }
        activity.findViewById<View>(R.id.rlInvite).performClick()
        waitFor { panel() == "INVITATIONS" }
        // The tracker queue is static and shared, so it is cleared here so that only exit events
        // from the two presses are counted.
        SnowPlowKafkaTracker.queue.clear()
        val exits = { action: String ->
            SnowPlowKafkaTracker.queue.filter { it.params["event_type"] == "exit_intent" && it.params["action"] == action }
        }
        // A single press is tracked four seconds later, by the view model; a second press at once, by the screen.
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor { exits("SingleBackPress").isNotEmpty() }
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor { exits("DoubleBackPress").isNotEmpty() }
        // Both presses report the inbox section after rlInvite opened the INVITATIONS panel.
        assertEquals(listOf("inbox", "inbox"), (exits("SingleBackPress") + exits("DoubleBackPress")).map { it.params["section"] })
    }
}
