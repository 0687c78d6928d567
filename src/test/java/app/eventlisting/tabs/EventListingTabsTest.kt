/*
 * Launches the multi-event listing activity against a local stub backend and checks its tab titles
 * and which tab is selected. Before launch it points the app's base URL at the backend, puts the
 * experiment in bucket B, logs a member in, and adds one upcoming event with an invitation. The
 * activity reads this setup when it starts. It then polls the decor view, idling the main looper,
 * until the titles show the expected counts.
 */
package app.eventlisting.tabs

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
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

/** The live events page (bucket B) opens on its Completed tab, each tab with the member's count. */
@RunWith(RobolectricTestRunner::class)
class EventListingTabsTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * Walks the view tree depth first and collects, in layout order, the text of every view whose
     * id is tab_title.
     */
    private fun titles(view: View): List<String> =
        if (view.id == R.id.tab_title) listOf((view as TextView).text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { titles(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun tabsCountTheUpcomingAndCompletedEventsAndOpenOnCompleted() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit()
            .putString("fenteRioRealTimeExperiment", "B").commit()
        AppPreferenceHelper(app).setMemberLogin(MeetEventRoutes.MEMBER)
        // Times are in seconds. Both of event 104's times lie ahead of now, and the expected
        // Upcoming (2) counts it along with what MeetEventRoutes already serves.
        val now = System.currentTimeMillis() / 1000
        backend.table("meet_events")["104"] = MeetEventRoutes.event(104, "Late meet", "upcoming", now + 9000, now + 12000).toString()
        backend.table("meet_event_invitations")[MeetEventRoutes.MEMBER + ":104"] = "invited"
        val decor = Robolectric.buildActivity(FenteRioMultiEventListingActivity::class.java).setup().get().window.decorView
        val counted = listOf("Upcoming (2)", "Completed (1)")
        // Results arrive asynchronously, so the loop runs up to 100 rounds, each idling the main
        // looper by 500 ms and sleeping 20 ms. If the titles never match, the assertion below
        // reports what was shown.
        for (i in 0 until 100) {
            if (titles(decor) == counted) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertEquals(counted, titles(decor))
        // Position 1 is the second tab, Completed.
        assertEquals(1, decor.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).selectedTabPosition)
    }
}
