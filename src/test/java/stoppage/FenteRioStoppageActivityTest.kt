/*
 * Launches the stoppage sheet activity against the stub backend and checks what each button
 * records there and where the sheet goes. The init block runs once per test instance. It points
 * the app at the backend, signs in the stub's member and stores metadata for event 101. launch()
 * then writes the experiment bucket and starts the activity with one parcelable extra. Because the
 * sheet reaches the backend from other threads, tests poll with waitFor before asserting on the
 * backend's tables. After each test the backend stops and every stoppage reminder is cancelled.
 */
package stoppage

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioStoppageMetadata
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import notifications.StoppageNotifications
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

/** The live stoppage sheets: each answer goes to the backend for the member's event and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class FenteRioStoppageActivityTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin(MeetEventRoutes.MEMBER)
        // Event 101 is the id the actions and invitations rows are keyed by below.
        AppPreferenceHelper(app).fenteRioStoppageMetadata = FenteRioStoppageMetadata(eventId = 101)
    }

    @After
    fun stop() {
        backend.stop()
        // Reminders are scheduled outside the activity and outlive it; cancelling every item keeps
        // a later test's isScheduled() from seeing this test's reminder.
        StoppageItem.values().forEach { StoppageNotifications.cancel(it) }
    }

    private fun launch(bucket: String, extra: String, data: android.os.Parcelable): FenteRioStoppageActivity {
        // The bucket is stored under the default experiment key before launch. The tests use A for
        // the plain sheets and B for the paywalled one.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString("default", bucket).commit()
        val intent = Intent(app, FenteRioStoppageActivity::class.java).putExtra(extra, data)
        return Robolectric.buildActivity(FenteRioStoppageActivity::class.java, intent).setup().get()
    }

    /**
     * Idles the main looper until the condition holds or five seconds pass, returning silently on
     * timeout so the assertion that follows reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Every action the member took on event 101 as one string, or empty if none; tests check it
     * with contains, so order and separators don't matter.
     */
    private fun actions() = backend.table("meet_event_actions")["${MeetEventRoutes.MEMBER}:101"].orEmpty()

    private fun click(activity: FenteRioStoppageActivity, id: Int) {
        // The sheet's views may appear only after it loads. If the wait times out, findViewById
        // returns null and the click throws.
        waitFor { activity.findViewById<android.view.View>(id) != null }
        activity.findViewById<android.view.View>(id).performClick()
    }

    @Test
    fun countMeInOnTheFyiSheetAcceptsTheEventSchedulesTheReminderAndCloses() {
        val activity = launch("A", "WELLAVEL_FYI_DATA", FYIStoppageData(false, false, "sl_fyistoppage_paywall", "today at 7:30 PM"))
        // The sheet loads the member's event first; showing the FYI stoppage clears earlier reminders.
        waitFor { backend.table("meet_event_queries").containsKey("meet_event") }
        // Half a second more lets the sheet finish showing before the click. The condition turns
        // true only once the time has passed, so waitFor keeps idling the looper meanwhile.
        val settle = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settle }
        click(activity, com.assameseshaadi.android.R.id.btn_confirm)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The actions string is the failure message, so a failure shows what was recorded; both
        // the shown event and the answer must be there.
        assertTrue(actions(), actions().contains("fyi:stoppage_shown") && actions().contains("fyi:interested"))
        // Accepting is stored as accepted in the invitations row for the member and event.
        assertEquals("accepted", backend.table("meet_event_invitations")["${MeetEventRoutes.MEMBER}:101"])
        // Count me in also schedules a reminder, which the After method cancels.
        assertTrue(StoppageNotifications.isScheduled())
    }

    @Test
    fun notInterestedOnTheJoinNowSheetDeclinesTheEventAndCloses() {
        val activity = launch("A", "WELLAVEL_JOIN_NOW_DATA", JoinNowStoppageData(false, false, "sl_joinnowstoppage_paywall", false, 0L))
        // Clicked without waiting for the event query, unlike the FYI sheet.
        click(activity, com.assameseshaadi.android.R.id.tv_not_interested)
        waitFor { activity.isFinishing }
        assertTrue(actions().contains("join_now:not_interested"))
        assertEquals("declined", backend.table("meet_event_invitations")["${MeetEventRoutes.MEMBER}:101"])
    }

    @Test
    fun theSheetsStatusBarShowsTheDimOverlay() {
        val activity = launch("A", "WELLAVEL_JOIN_NOW_DATA", JoinNowStoppageData(false, false, "sl_joinnowstoppage_paywall", false, 0L))
        val translucent = android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        // Translucent status must be off, otherwise the window ignores the status bar colour.
        assertEquals(0, activity.window.attributes.flags and translucent)
        // Black at alpha 64 of 255, about a quarter opaque.
        assertEquals(android.graphics.Color.argb(64, 0, 0, 0), activity.window.statusBarColor)
    }

    @Test
    fun aPaywalledFyiSheetSendsTheMemberToThePlansInsteadOfAccepting() {
        val activity = launch("B", "WELLAVEL_FYI_DATA", FYIStoppageData(true, false, "sl_fyistoppage_paywall", "today at 7:30 PM"))
        click(activity, com.assameseshaadi.android.R.id.btn_interested)
        waitFor { activity.isFinishing }
        assertTrue(actions().contains("fyi:upgrade"))
        // The invitation stays invited: the upgrade path neither accepts nor declines.
        assertEquals("invited", backend.table("meet_event_invitations")["${MeetEventRoutes.MEMBER}:101"])
        // Robolectric records the started activity instead of launching it. The plans screen
        // receives the sheet's source string as its source extra.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name, started.component?.className)
        assertEquals("sl_fyistoppage_paywall", started.getStringExtra("source"))
    }
}
