package live.realtime

import android.content.Context
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.MeetEventRoutes

/**
 * The real-time event card and matches banner read the member's next event from the backend: before
 * it, the FYI card's yes opens the stoppage with the FYI paywall data; during it, join now opens the
 * join-now paywall for a monetized event.
 */
@RunWith(RobolectricTestRunner::class)
class RealTimeLiveCardsTest {
    private val backend = Backend.start()

    init {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin(MeetEventRoutes.MEMBER)
    }

    @After
    fun stop() = backend.stop()

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Idles the main looper, a second of its clock at a time, until [button] is shown. */
    private fun waitForButton(activity: AppCompatActivity, button: Int): Button {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            activity.findViewById<Button>(button)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no button $button")
    }

    private fun startedStoppage(activity: AppCompatActivity) =
        shadowOf(activity).nextStartedActivity.also { assertEquals(FenteRioStoppageActivity::class.java.name, it.component?.className) }

    @Test
    fun eventCardYesBeforeTheEventOpensTheFyiPaywall() {
        val activity = host(FenteRioRealTimeEventFragment())
        waitForButton(activity, R.id.yes_cta_button).performClick()
        @Suppress("DEPRECATION")
        val data = startedStoppage(activity).getParcelableExtra<FYIStoppageData>("WELLAVEL_FYI_DATA")
        assertEquals(FYIStoppageData(true, true, "sl_listingpage_paywall", "7:30 PM"), data)
    }

    @Test
    fun bannerJoinNowDuringTheEventOpensTheJoinNowPaywall() {
        val now = System.currentTimeMillis() / 1000
        backend.table("meet_events")["103"] = MeetEventRoutes.event(103, "Now", "live", now - 600, now + 3600).toString()
        backend.table("meet_event_invitations")[MeetEventRoutes.MEMBER + ":103"] = "accepted"
        val activity = host(FenteRioRealTimeMatchesBannerFragment())
        waitForButton(activity, R.id.join_now_button).performClick()
        @Suppress("DEPRECATION")
        val data = startedStoppage(activity).getParcelableExtra<JoinNowStoppageData>("WELLAVEL_JOIN_NOW_DATA")
        assertNotNull(data)
        assertEquals(JoinNowStoppageData(true, true, "sl_banner_paywall", false, (now + 3600) * 1000), data)
    }
}
