/*
 * LiveScreenTest gives each test instance a started stub Backend, points the app's API base URL at
 * it, logs in the seeded member and sets up a bare AppCompatActivity. Subclasses seed backend
 * tables (liveEvent for a running event 103), add a fragment with show, poll for views with
 * waitFor and read the parcelable of the last started intent with stoppageExtra; the backend stops
 * after each test. RealTimeLiveCardsTest checks that the real-time card's and banner's CTAs start
 * the FYI or join-now stoppage with the expected data.
 */
package live.realtime

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.MeetEventRoutes

/** A live banner or card screen over the stub backend, for the member with the seeded events. */
abstract class LiveScreenTest {
    /**
     * Property initialisers run in declaration order before init, so the backend exists when init
     * reads its base URL.
     */
    protected val backend = Backend.start()
    protected val activity: AppCompatActivity

    init {
        val app = RuntimeEnvironment.getApplication()
        // commit() is synchronous, so the URL is stored before the activity below and any screen
        // build their network client.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin(MeetEventRoutes.MEMBER)
        // Built last, after the URL and member login are written.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stop() = backend.stop()

    /** Makes event 103 run from ten minutes ago to an hour from now; the member accepted it. */
    protected fun liveEvent(): Long {
        // Event times are kept in epoch seconds: with now 1000 the event runs 400 to 4600, and
        // 4600 is returned; callers multiply it by 1000 for the milliseconds in the expected
        // stoppage data.
        val now = System.currentTimeMillis() / 1000
        backend.table("meet_events")["103"] = MeetEventRoutes.event(103, "Now", "live", now - 600, now + 3600).toString()
        // Invitations are keyed "member:eventId".
        backend.table("meet_event_invitations")[MeetEventRoutes.MEMBER + ":103"] = "accepted"
        return now + 3600
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists on return; data it loads may
     * still be pending, hence waitFor.
     */
    protected fun show(fragment: Fragment) =
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

    /** Idles the main looper, half a second of its clock at a time, until the view [id] is shown. */
    protected fun waitFor(id: Int): View {
        // Up to 100 rounds (50 s of looper clock), each followed by a 20 ms real sleep so
        // background threads can finish; returns the first non-null match and otherwise fails
        // naming the id.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            activity.findViewById<View>(id)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no view $id")
    }

    /**
     * Each call pops the latest started intent, so a second call sees the one before; the result
     * is null when the key is absent.
     */
    @Suppress("DEPRECATION")
    protected inline fun <reified T : android.os.Parcelable> stoppageExtra(key: String): T? =
        shadowOf(activity).nextStartedActivity.getParcelableExtra(key)

}

/** The real-time card and banner show the member's next event; their CTAs open the stoppage paywalls. */
@RunWith(RobolectricTestRunner::class)
class RealTimeLiveCardsTest : LiveScreenTest() {
    @Test
    fun eventCardYesBeforeTheEventOpensTheFyiPaywall() {
        // Both member flags are true, matching the first two fields of the expected FYI data.
        backend.table("meet_event_members")[MeetEventRoutes.MEMBER] = """{"monetization":true,"free_trial":true}"""
        show(FenteRioRealTimeEventFragment())
        waitFor(R.id.yes_cta_button).performClick()
        // With no live event the card shows seeded event 101; its "datetime" field is passed
        // through MeetEventRoutes.startTime to build the expected value.
        val start = com.google.gson.JsonParser.parseString(backend.table("meet_events")["101"]).asJsonObject["datetime"].asLong
        assertEquals(FYIStoppageData(true, true, "sl_listingpage_paywall", MeetEventRoutes.startTime(start)), stoppageExtra<FYIStoppageData>("WELLAVEL_FYI_DATA"))
    }

    @Test
    fun eventCardJoinDuringTheEventOpensTheJoinNowPaywall() {
        // end is in seconds; the expected join-now data carries it in milliseconds.
        val end = liveEvent()
        show(FenteRioRealTimeEventFragment())
        waitFor(R.id.join_button).performClick()
        assertEquals(JoinNowStoppageData(true, false, "sl_listingpage_paywall", false, end * 1000), stoppageExtra<JoinNowStoppageData>("WELLAVEL_JOIN_NOW_DATA"))
    }

    @Test
    fun bannerJoinNowDuringTheEventOpensTheJoinNowPaywall() {
        val end = liveEvent()
        show(FenteRioRealTimeMatchesBannerFragment())
        waitFor(R.id.join_now_button).performClick()
        // Same expectation as the card's join, except the banner's source string.
        assertEquals(JoinNowStoppageData(true, false, "sl_banner_paywall", false, end * 1000), stoppageExtra<JoinNowStoppageData>("WELLAVEL_JOIN_NOW_DATA"))
    }
}
