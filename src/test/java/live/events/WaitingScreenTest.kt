package live.events

import android.view.View
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData
import com.zalvara.android.wellavel.presentation.wellavel_waiting.fragment.FenteRioWaitingFragment
import live.realtime.LiveScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The waiting screen of a live event: its first past-event video, the matches waiting and their count. */
@RunWith(RobolectricTestRunner::class)
class WaitingScreenTest : LiveScreenTest() {

    @Test
    fun theWaitingScreenShowsTheEventsMatchesAndFollowsTheirCount() {
        liveEvent()
        // Three men who count themselves in: the woman's matches at the event.
        listOf("M1", "M2", "M3").forEach {
            backend.table("meet_event_invitations")["$it:103"] = "accepted"
            backend.table("meet_event_members")[it] = """{"gender":"male"}"""
        }
        val waiting = FenteRioWaitingFragment.newInstance(
            listOf(OnboardingVideoData("How the rounds work", null, "https://live.local/videos/rounds.mp4")),
            "103",
            System.currentTimeMillis() + 60_000,
            2,
        )
        show(waiting)
        assertEquals("2", (waitFor(R.id.matchCountText) as TextView).text.toString())
        assertEquals("How the rounds work", (waitFor(R.id.actionText) as TextView).text.toString())
        assertEquals("3 matches are waiting for you", (waitFor(R.id.matches_count_text) as TextView).text.toString())
        waiting.onWaitingInfoUpdated(5, false, 0)
        assertEquals("5", (waitFor(R.id.matchCountText) as TextView).text.toString())
    }

    /** The screen's view made again (detached and attached) before its list was drawn: the matches row still hears from its count and hides when none wait. */
    @Test
    fun aViewMadeAgainStillHidesTheMatchesRowWhenNoneWait() {
        liveEvent()
        val waiting = FenteRioWaitingFragment.newInstance(
            listOf(OnboardingVideoData("How the rounds work", null, "https://live.local/videos/rounds.mp4")),
            "103",
            System.currentTimeMillis() + 60_000,
            0,
        )
        show(waiting)
        activity.supportFragmentManager.beginTransaction().detach(waiting).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(waiting).commitNow()
        waitFor(R.id.matches_count_text)
        assertEquals("0 matches are waiting for you", (waitFor(R.id.matches_count_text) as TextView).text.toString())
        assertEquals(View.GONE, (activity.findViewById<View>(R.id.fragmentContainer).parent as View).visibility)
    }
}
