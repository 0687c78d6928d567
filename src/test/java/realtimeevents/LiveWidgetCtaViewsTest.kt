/*
 * Attaches the live-event widget's call-to-action views to a themed FrameLayout and checks their
 * bindings and the LiveEventAction values they send. Every state built here routes its
 * actionHandler into actions, so the list holds clicks and timer callbacks in order. Timers are a
 * flow of fixed tick values with the real countdown text, so tick-driven changes show only after
 * the main looper is idled.
 */
package realtimeevents

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CardTimer
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import eventstate.CallLogEvents
import eventstate.TimeLeftState
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widgetaction.LiveEventAction

@RunWith(RobolectricTestRunner::class)
class LiveWidgetCtaViewsTest {
    private val actions = mutableListOf<LiveEventAction>()
    /**
     * The app theme wraps the context so that themed layouts can inflate.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /** Ticks at the given times, cancellable like the real ticker; the countdown text is the real timer's. */
    private fun timer(vararg ticks: Long) = object : CardTimer {
        // Emits each given value once, then completes; with no values the view gets no ticks.
        override fun ticker() = flow { ticks.forEach { emit(it) } }
        override fun countdownFor(millisLeft: Long) = EventCardTimer().countdownFor(millisLeft)
    }

    private fun preEvent(rsvpCount: Int, timeLeft: TimeLeftState) = CallLogEvents.PreEventState(
        7, "Speed dating", "dating", rsvpCount, listOf("x"), timeLeft, 10_000L,
        showStoppage = false, isMonetized = true, paymentSource = "slug", actionHandler = { actions += it }
    )

    private fun live(showStoppage: Boolean) = CallLogEvents.EventLiveState(
        7, "Speed dating", "dating", 5_000L, showStoppage, isMonetized = true,
        showDeductionText = false, paymentSource = "src", callType = "video", actionHandler = { actions += it }
    )

    @Test
    fun preEventShowsRsvpCountAndCountdownThenAsksForProfileOnceStarted() {
        val view = PreEventCtaView(timer(4_000L, 11_000L, 12_000L))
        with(view) { parent.attachView(preEvent(1500, TimeLeftState.Pending)) }
        shadowOf(Looper.getMainLooper()).idle()
        val b = view.binding!!
        assertEquals(View.VISIBLE, b.group0.visibility)
        assertEquals(View.GONE, b.imageBorder2.visibility)
        // With 1500 RSVPs the first avatar group shows, the second border hides, and the extra
        // count is capped at + 999.
        assertEquals("+ 999", b.tvMoreCount.text.toString())
        // 4000 of 10000: six seconds left; the tick past the start asks once and stops.
        assertEquals("00:00:06", "${b.tvHoursLeft.text}:${b.tvMinutesLeft.text}:${b.tvSecondsLeft.text}")
        assertEquals(listOf(LiveEventAction.ViewProfile(7)), actions)
    }

    @Test
    fun preEventWithDaysLeftAndFewRsvpsShowsTextAndYesOpensFyiStoppage() {
        // No ticks, so the countdown is not driven and no idle is needed.
        val view = PreEventCtaView(timer())
        with(view) { parent.attachView(preEvent(2, TimeLeftState.DaysLeft(1))) }
        val b = view.binding!!
        assertEquals(View.INVISIBLE, b.group0.visibility)
        assertEquals("Starts in 1 Day", b.tvDaysLeft.text.toString())
        // One click sends two actions: the tracking event, then the FYI stoppage carrying the
        // paywall payment source.
        b.yesButton.performClick()
        assertEquals("myshaadi_sl_widget_yes_cta_click", (actions[0] as LiveEventAction.TrackEvent).trackingEvent)
        assertEquals("sl_widget_paywall", (actions[1] as LiveEventAction.FyiStoppage).data.paymentSource)
    }

    @Test
    fun joinNowStartsTheCallOrOpensTheStoppageAndEndConfirmsTheEvent() {
        // Against the state's 5000 ms value, the tick at 3000 leaves two seconds and the tick at
        // 6000 passes it, sending one ConfirmEvent.
        val view = EventLiveCtaView(timer(3_000L, 6_000L))
        with(view) { parent.attachView(live(showStoppage = false)) }
        shadowOf(Looper.getMainLooper()).idle()
        val b = view.binding!!
        assertEquals("02", b.tvSecondsLeft.text.toString())
        assertEquals(LiveEventAction.ConfirmEvent(7, FenteRioEventType.Confirmed), actions.single())
        actions.clear()
        b.joinNowButton.performClick()
        // The click sends more than one action; StartCall is expected second.
        assertEquals(LiveEventAction.StartCall(7, 5_000L, "src", "video", false), actions[1])

        actions.clear()
        // Rebinding the same view with showStoppage on turns the same click into a
        // JoinNowStoppage, which is still the second of two actions.
        view.bindState(live(showStoppage = true))
        b.joinNowButton.performClick()
        assertEquals(2, actions.size)
        assertTrue(actions[1] is LiveEventAction.JoinNowStoppage)
    }

    @Test
    fun emptyStateOnlyInflatesItsCard() {
        val view = EmptyStateView()
        with(view) { parent.attachView(CallLogEvents.EmptyState(7)) }
        assertNotNull(view.binding)
        // Attaching adds exactly one child to the parent.
        assertEquals(1, parent.childCount)
    }
}
