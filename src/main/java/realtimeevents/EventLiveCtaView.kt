/*
 * Renders the live-event call-to-action, with a countdown to the event's end, and sends the join
 * tap to the state's action handler. attachView inflates the layout into the parent and then calls
 * bindState, which needs a non-null binding. bindState sets the click handler and starts
 * collecting the card timer's ticks on the main dispatcher in the root view's scope. Each tick
 * either refreshes the hours, minutes and seconds fields or, once it passes the end time, sends a
 * confirm action and cancels the scope. unbind clears the binding, so later bindState calls return
 * early.
 */
package realtimeevents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.EventLiveCtaBinding
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CardTimer
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import viewscope.ViewScopes
import widgetaction.LiveEventAction
import eventstate.CallLogEvents.EventLiveState
import widgetview.CountdownBinder
import widgetview.LiveWidgetBaseView

class EventLiveCtaView(private val cardTimer: CardTimer) :
    LiveWidgetBaseView<EventLiveState, EventLiveCtaBinding>(), CountdownBinder {

    override var binding: EventLiveCtaBinding? = null

    /**
     * Holds the running tick collection so that a repeated bindState can cancel it before
     * launching another.
     */
    private var tickerJob: Job? = null

    override fun unbind() {
        binding = null
    }

    override fun ViewGroup.attachView(state: EventLiveState) {
        binding = EventLiveCtaBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Binding right after inflation sets up the click handler and countdown for the first
        // state.
        bindState(state)
    }

    override fun bindState(state: EventLiveState) {
        // Does nothing if called before attachView or after unbind has cleared the binding.
        val b = binding ?: return

        b.joinNowButton.setOnClickListener {
            onJoinNowClicked(state, it)
        }

        // Adding Dispatchers.Main makes the tick handler's view writes run on the UI thread.
        val scope = ViewScopes.scope(b.root) + Dispatchers.Main

        // Cancelling first stops two tickers from writing the same countdown fields when bindState
        // runs again.
        tickerJob?.cancel()
        tickerJob = cardTimer.ticker().onEach { expiryTime ->
            if (expiryTime > state.endTime) {
                // Past endTime, ConfirmEvent with Confirmed is sent and the scope's job is
                // cancelled. This ends this collection and any other coroutine launched in that
                // scope.
                state.actionHandler.onAction(LiveEventAction.ConfirmEvent(state.eventId, FenteRioEventType.Confirmed))
                scope.cancel()
            } else {
                // Remaining time is endTime minus the tick. For example, endTime 5000 and tick
                // 3800 give countdownFor(1200).
                val display = cardTimer.countdownFor(state.endTime - expiryTime)
                bindCountdown(b, display)
            }
        }.launchIn(scope)
    }

    private fun bindCountdown(b: EventLiveCtaBinding, display: CountdownDisplay) {
        // Passes the three countdown text fields to startCountdown from CountdownBinder.
        startCountdown(display, b.tvHoursLeft, b.tvMinutesLeft, b.tvSecondsLeft)
    }

    private fun onJoinNowClicked(state: EventLiveState, view: View) {
        state.actionHandler.onAction(
            LiveEventAction.TrackEvent(
                "wellavel_join_now_clicked",
                state.eventId,
                state.eventName,
                state.eventCategory
            )
        )
        // showStoppage chooses between opening the stoppage sheet, with a fixed paywall source
        // label, and starting the call directly. The tracking event is sent in both cases.
        if (state.showStoppage) {
            state.actionHandler.onAction(
                LiveEventAction.JoinNowStoppage(
                    JoinNowStoppageData(
                        state.showStoppage,
                        state.isMonetized,
                        "sl_widget_paywall",
                        state.showDeductionText,
                        state.endTime
                    )
                )
            )
        } else {
            state.actionHandler.onAction(
                LiveEventAction.StartCall(
                    state.eventId,
                    state.endTime,
                    state.paymentSource,
                    state.callType,
                    state.showDeductionText
                )
            )
        }
    }
}
