/*
 * Drives the stoppage view model with a fixed clock and a canned event-details API, and records
 * every view state it emits. Each test places an event relative to noon today and sends one
 * action. It then idles the main looper until the expected state appears and asserts on the
 * recorded states, the preferences or the backend. Every coroutine dispatcher is Dispatchers.Main,
 * which Robolectric runs on the main looper, so nothing progresses until the looper is advanced.
 * User actions go through real services on Retrofit to the stub, while event details never leave
 * the test.
 */
package stoppage

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper
import com.zalvara.android.feature.wellavel.data.wellavel_event_actions.network.event_actions.EventActionsService
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.EventDetailsService
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.FenteRioEventDetailsWidgetApi
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.*
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.*
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.*
import com.zalvara.android.utils.AppCoroutineDispatchers
import date.DateProvider
import eventstate.MapEventDetailsToEventState
import eventwidget.EventDetailsWidgetRepository
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import notifications.StoppageNotifications
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import result.NetworkResult
import start.*
import staticcontent.StaticContentRepository
import stoppagerepository.FenteRioStoppageRepository
import stub.backend.MeetEventRoutes
import tracking.ShaadiLiveTracking

@RunWith(RobolectricTestRunner::class)
class FenteRioStoppageActivityViewModelTest {
    private val backend = Backend.start()
    private val prefs = FakePreferenceHelper()
    /**
     * Every state from every model built in a test, in order; the last test builds two models, and
     * both append here.
     */
    private val seen = mutableListOf<StoppageViewState>()

    /** Noon today, local time, in epoch seconds. */
    private val now = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis / 1000
    /**
     * Both reads give the same fixed noon, now in seconds and timestamp in milliseconds. The model
     * and the state mapper share it, so they agree on the time.
     */
    private val clock = object : DateProvider {
        override fun now() = now
        override fun timestamp() = now * 1000
    }

    @After
    fun stop() {
        backend.stop()
        StoppageItem.values().forEach { StoppageNotifications.cancel(it) }
    }

    private fun viewModel(start: Long, end: Long, freeTrial: Boolean, metadata: FenteRioStoppageMetadata): FenteRioStoppageActivityViewModel {
        // Stored before the model is built so the model sees this metadata from its first action.
        prefs.fenteRioStoppageMetadata = metadata
        val json = JsonObject()
        // Start and end are epoch seconds, given as offsets from noon.
        json.add("event", MeetEventRoutes.event(101, "Meet", "upcoming", start, end))
        // monetization is on in every test; only free_trial varies.
        json.add("member", JsonObject().apply { addProperty("monetization", true); addProperty("free_trial", freeTrial) })
        // Gson maps the JSON into the network model, so these property names must match the
        // model's serialized names.
        val model = Gson().fromJson(json, FenteRioEventDetailsWidgetNetworkModel::class.java)
        // The details API always succeeds with this model and never calls the backend.
        val api = object : FenteRioEventDetailsWidgetApi { override suspend fun fetch() = NetworkResult.Success(model) }
        val retrofit = TestNetwork.retrofit(backend).get()
        val member = TestNetwork.prefs().get()
        val main = Dispatchers.Main
        // Arguments are positional. The observer is added at once and never removed, so every
        // state lands in seen.
        return FenteRioStoppageActivityViewModel(
            AppCoroutineDispatchers(main, main, main, main), EventDetailsWidgetRepository(api), prefs, clock,
            FenteRioStoppageRepository(EventActionsService(retrofit, TestNetwork.headers, member)),
            object : ShaadiLiveTracking { override fun track(event: tracking.ShaadiLiveTrackingEvents) {} },
            StaticContentRepository(EventDetailsService(retrofit, TestNetwork.headers, member)),
            PersistablePreferencesHelper(RuntimeEnvironment.getApplication()), MapEventDetailsToEventState(clock), ErrorLogger(),
        ).also { it.event.observeForever { state -> seen += state } }
    }

    /**
     * Each of up to 100 rounds advances the main looper 200 ms and checks done, sleeping 20 ms of
     * real time between rounds so network threads can answer.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (done()) return
        Thread.sleep(20)
    }

    @Test
    fun beforeTheStartOnEventDayShowsFyiWithPaywallAndFreeTrialAndCoachmark() {
        // The event starts an hour after noon and lasts an hour, with a free trial and default
        // metadata.
        viewModel(now + 3600, now + 7200, freeTrial = true, FenteRioStoppageMetadata(eventId = 101)).add(StoppageAction.Refresh)
        // Noon plus 3600 seconds shows as 1:00 PM in local time.
        val fyi = StoppageViewState.ShowFyi(FYIStoppageData(true, true, "sl_fyistoppage_paywall", "1:00 PM"))
        idleUntil { fyi in seen }
        // The message lists every seen state if the check fails; the coachmark must appear as
        // well.
        assertTrue(seen.toString(), fyi in seen && StoppageViewState.ShowCoachmark in seen)
    }

    @Test
    fun duringTheEventShowsPaywallAndJoinNowOnceFyiWasShown() {
        // The event began ten minutes ago and ends an hour from noon; the metadata passes true as
        // its first flag.
        viewModel(now - 600, now + 3600, freeTrial = false, FenteRioStoppageMetadata(true, false, 101)).add(StoppageAction.Refresh)
        // Its last value is the event's end, now + 3600.
        val joinNow = StoppageViewState.ShowJoinNow(JoinNowStoppageData(true, false, "sl_joinnowstoppage_paywall", false, now + 3600))
        idleUntil { joinNow in seen }
        // The paywall must come right before join-now, as the last two states.
        assertEquals(listOf(StoppageViewState.ShowPaywall, joinNow), seen.takeLast(2))
        // Unlike the case before the start, no coachmark is shown here.
        assertFalse(StoppageViewState.ShowCoachmark in seen)
    }

    @Test
    fun newEventResetsShownFlagsAndSchedulesReminders() {
        // The stored metadata names event 55 with both flags set, while the API returns event 101,
        // a day ahead; only Load is sent.
        viewModel(now + 86400, now + 90000, freeTrial = false, FenteRioStoppageMetadata(true, true, 55)).add(StoppageAction.Load)
        // Waits until the model stores the new event's id.
        idleUntil { prefs.fenteRioStoppageMetadata.eventId == 101 }
        // Switching events clears both flags.
        assertEquals(FenteRioStoppageMetadata(false, false, 101), prefs.fenteRioStoppageMetadata)
        assertTrue(StoppageNotifications.isScheduled())
    }

    @Test
    fun userActionReportsSuccessOrFailureOfTheBackend() {
        val interested = StoppageAction.UserAction(FenteRioStoppageType.FYI, FenteRioStoppageActions.INTERESTED)
        // The metadata names event 101, so the action lands in that event's invitations row.
        viewModel(now + 3600, now + 7200, false, FenteRioStoppageMetadata(eventId = 101)).add(interested)
        // lastOrNull because seen may still be empty on the first checks.
        idleUntil { seen.lastOrNull() is StoppageViewState.ActionSuccess }
        assertEquals(StoppageViewState.ActionSuccess(FenteRioStoppageActions.INTERESTED), seen.last())
        assertEquals("accepted", backend.table("meet_event_invitations")["${MeetEventRoutes.MEMBER}:101"])

        // With default metadata the same action must end in ActionFailed. The first model's states
        // stay in seen, so only the last state is checked.
        viewModel(now + 3600, now + 7200, false, FenteRioStoppageMetadata()).add(interested)
        idleUntil { seen.last() == StoppageViewState.ActionFailed }
        assertEquals(StoppageViewState.ActionFailed, seen.last())
    }
}
