/*
 * Inflates the event status card and drives it from a ticker. While the start time is still ahead,
 * the card shows an hours, minutes and seconds countdown. On the first tick past the start, it
 * sends a ViewProfile action for the event and stops the ticker by cancelling its scope.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.EventStatusCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CardTimer
import eventstate.CallLogEvents.AfterEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import viewscope.ViewScopes
import widgetaction.LiveEventAction
import widgetview.LiveWidgetBaseView

/**
 * After the member said yes: counts down to the start, then asks once for the event's profile,
 * as the pre-event card does.
 */
class AfterEventPresenter(private val cardTimer: CardTimer) :
    LiveWidgetBaseView<AfterEventState, EventStatusCtaBinding>() {

    override var binding: EventStatusCtaBinding? = null

    /**
     * Kept so that a rebind cancels the previous ticker before starting one for the new state.
     */
    private var tickerJob: Job? = null

    override fun unbind() {
        binding = null
    }

    override fun ViewGroup.attachView(state: AfterEventState) {
        binding = EventStatusCtaBinding.inflate(LayoutInflater.from(context), this, true)
        bindState(state)
    }

    override fun bindState(state: AfterEventState) {
        val b = binding ?: return
        val scope = ViewScopes.scope(b.root) + Dispatchers.Main
        tickerJob?.cancel()
        tickerJob = cardTimer.ticker().onEach { now ->
            if (now > state.startTime) {
                state.actionHandler.onAction(LiveEventAction.ViewProfile(state.eventId))
                // Cancelling the scope ends collection, so the action fires once. For example,
                // with startTime 1000, ticks at 990 and then 1001 show a countdown of 10 and then
                // send the action; a tick at exactly 1000 still shows 0.
                scope.cancel()
            } else {
                val display = cardTimer.countdownFor(state.startTime - now)
                b.tvStatus.text = b.root.context.getString(
                    R.string.wellavel_starts_in, display.hours, display.minutes, display.seconds
                )
            }
        }.launchIn(scope)
    }
}
