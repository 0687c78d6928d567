/*
 * Starts FenteRioMultiEventListingActivity against a stub backend, writing the member and the
 * fenteRioRealTimeExperiment bucket to preferences before setup. It then searches the window for
 * shown text to drive and check the page. Bucket A tests cover the FAQ, upcoming events, the
 * glimpse video and the call-log path. Bucket B tests cover the pass count and the paywall offered
 * when passes run out. The controller is lazy and kept for the whole test, so the last test can
 * pause and stop the very activity it started.
 */
package live.events

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppGraphModule
import bz.FenteRioRefreshState
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioEventCardReferrer
import com.zalvara.android.feature.wellavel.presentation.wellavel_call_log.activity.FenteRioCallLogActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import eventstate.CallLogEvents
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.MeetEventRoutes

/** The live events page over the stub backend: bucket A without passes, bucket B with them. */
@RunWith(RobolectricTestRunner::class)
class MultiEventListingTest {
    private val backend = Backend.start()
    /**
     * Built on first use. JUnit makes a new test object for each test, so each test gets its own
     * controller.
     */
    private val controller by lazy { Robolectric.buildActivity(FenteRioMultiEventListingActivity::class.java) }

    @After
    fun stop() = backend.stop()

    private fun start(bucket: String): FenteRioMultiEventListingActivity {
        val app = RuntimeEnvironment.getApplication()
        // The settings, bucket and member login are all written before setup, so they are in place
        // when the activity is created.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit()
            .putString("fenteRioRealTimeExperiment", bucket).commit()
        AppPreferenceHelper(app).setMemberLogin(MeetEventRoutes.MEMBER)
        return controller.setup().get()
    }

    private fun FenteRioMultiEventListingActivity.waitForText(text: String): TextView {
        // Up to 100 rounds, each advancing the main looper by 500 ms and sleeping 20 ms, about 50
        // s of looper time in all. Returns the first shown TextView containing the text, or throws
        // AssertionError.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // isShown needs the view and every ancestor to be visible, so text in a collapsed
            // answer matches only after it expands.
            find(window.decorView) { it is TextView && it.isShown && it.text.contains(text) }?.let { return it as TextView }
            Thread.sleep(20)
        }
        throw AssertionError("no text $text")
    }

    private fun find(view: View, test: (View) -> Boolean): View? =
        if (test(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    @Test
    fun withoutPassesThePageShowsTheFaqAndOpensTheUpcomingEvents() {
        val activity = start("A")
        (activity.waitForText("How long is a call?").parent as View).performClick()
        activity.waitForText("Five minutes.")
        activity.findViewById<View>(R.id.btn_upcoming_events).performClick()
        activity.waitForText("Evening meet")
    }

    @Test
    fun aGlimpseOfThePageContentPlaysItsVideo() {
        // One glimpse entry in the details table. Its video URL is expected to reach the started
        // activity as the "videoURL" extra.
        backend.table("meet_event_details")["past_glimpse_videos"] = """[{"title":"Last month's meet","video_url":"https://live.local/g1.mp4"}]"""
        val activity = start("A")
        activity.waitForText("Last month's meet").performClick()
        assertEquals("https://live.local/g1.mp4", shadowOf(activity).nextStartedActivity.getStringExtra("videoURL"))
    }

    @Test
    fun monetizedPageCountsTheMembersPasses() {
        // The stub's default passes are expected to read as 2 of 3 left.
        start("B").waitForText("You have 2 of 3 passes left")
    }

    @Test
    fun aFreeMemberOutOfPassesIsOfferedTheRenewalPaywall() {
        // This row leaves the member out of passes, which is the case that shows the upgrade line.
        backend.table("meet_event_passes")[MeetEventRoutes.MEMBER] = "0:3"
        val activity = start("B")
        val refill = activity.waitForText("Upgrade to get more passes")
        val text = refill.text as Spanned
        // single() requires exactly one clickable span in the line. Its onClick is called directly
        // because the link is part of the text.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(refill)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name, intent.component?.className)
        // Both extras are compared as one pair, so a failure shows both values.
        assertEquals("sl_listingpage_renew_paywall" to "true", intent.getStringExtra("deeplink_path") to intent.getStringExtra("is_renewal"))
    }

    @Test
    fun aPastEventOpensItsCallLogAndLeavingAsksForARefresh() {
        val activity = start("A")
        // Opens the call log for event 102 with the listing's referrer. The intent this starts is
        // then built into FenteRioCallLogActivity.
        activity.openCallLog(
            CallLogEvents.PostEventData(102, "14 Dec", "Weekend meet", null, "7:30 PM", "Weekend meet for members") {},
            FenteRioEventCardReferrer.MULTI_EVENT_LISTING,
        )
        val log = Robolectric.buildActivity(FenteRioCallLogActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Weekend meet", log.findViewById<TextView>(R.id.call_log_event_name).text.toString())
        // The flag is reset just before leaving, so a true value afterwards can only come from the
        // pause and stop.
        FenteRioRefreshState.setRefreshNeeded(false)
        controller.pause().stop()
        assertTrue(FenteRioRefreshState.isRefreshNeeded())
    }
}
