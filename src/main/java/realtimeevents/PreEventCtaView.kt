/*
 * Renders the pre-event call-to-action: an RSVP avatar group with a capped count, either a
 * days-left label or a live countdown to the start time, and a yes button. attachView inflates the
 * layout into the parent and immediately calls bindState, which returns early when there is no
 * binding. While a countdown runs, ticks from the card timer refresh the hours, minutes and
 * seconds fields on the main dispatcher. Once a tick passes startTime, a view-profile action is
 * sent and the view's scope is cancelled. A yes tap sends a tracking event and then an FYI
 * stoppage action.
 */
package realtimeevents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.PreEventCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CardTimer
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import imageloading.ImageLoader
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import viewscope.ViewScopes
import widgetaction.LiveEventAction
import eventstate.CallLogEvents.PreEventState
import eventstate.TimeLeftState
import widgetview.CountdownBinder
import widgetview.LiveWidgetBaseView

class PreEventCtaView(
    private val cardTimer: CardTimer
) : LiveWidgetBaseView<PreEventState, PreEventCtaBinding>(), CountdownBinder {

    override var binding: PreEventCtaBinding? = null

    /**
     * Current countdown collection, kept so that a rebind cancels it before launching a new one.
     */
    private var countdownJob: Job? = null

    override fun unbind() {
        binding = null
    }

    override fun ViewGroup.attachView(state: PreEventState) {
        binding = PreEventCtaBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        bindState(state)
    }

    override fun bindState(state: PreEventState) {
        // Does nothing if called before attachView or after unbind has cleared the binding.
        val b = binding ?: return

        // The group is INVISIBLE, so it still takes its space, for 2 or fewer RSVPs. For example,
        // rsvpCount 2 hides it and 3 shows it.
        if (state.rsvpCount <= 2) {
            b.group0.visibility = View.INVISIBLE
        } else if (state.rsvpCount > 2) {
            b.group0.visibility = View.VISIBLE
            // One URL loads the first avatar and removes the second border, and two URLs load
            // both. Any other list size leaves the images as they were.
            when (state.rsvpImageUrls.size) {
                1 -> {
                    ImageLoader.load(b.image1, state.rsvpImageUrls[0])
                    b.imageBorder2.visibility = View.GONE
                }

                2 -> {
                    b.imageBorder2.visibility = View.VISIBLE
                    ImageLoader.load(b.image1, state.rsvpImageUrls[0])
                    ImageLoader.load(b.image2, state.rsvpImageUrls[1])
                }
            }
            // The count is capped at 999, so 1500 shows + 999 and 42 shows + 42.
            val userCount = if (state.rsvpCount <= 999) state.rsvpCount else 999
            b.tvMoreCount.text = "+ $userCount"
        }

        // YES button click handler
        b.yesButton.setOnClickListener {
            onYesClicked(state, it)
        }

        when (state.timeLeft) {
            is TimeLeftState.DaysLeft -> {
                b.tvDaysLeft.visibility = View.VISIBLE
                // Fills the days-left string with the day count and a singular or plural word:
                // days 1 gives Day, and days 3 gives Days.
                b.tvDaysLeft.text =
                    b.root.context.getString(
                        R.string.wellavel_days_left,
                        (state.timeLeft as TimeLeftState.DaysLeft).days.toString(),
                        if (((state.timeLeft as TimeLeftState.DaysLeft).days) == 1) "Day" else "Days"
                    )
            }

            else -> {
                // Every other time-left case shows the countdown container and ticks toward
                // startTime.
                b.countdownTimerContainer.visibility = View.VISIBLE
                val scope = ViewScopes.scope(b.root) + Dispatchers.Main
                // Cancelling the previous collection keeps a rebind from running two tickers
                // against the same fields.
                countdownJob?.cancel()
                countdownJob = cardTimer.ticker().onEach { expiryTime ->
                    if (expiryTime > state.startTime) {
                        // Past startTime, a ViewProfile action is sent and the scope's job is
                        // cancelled, which ends this collection.
                        state.actionHandler.onAction(LiveEventAction.ViewProfile(state.eventId))
                        scope.cancel()
                    } else {
                        // Remaining time is startTime minus the tick. For example, startTime 9000
                        // and tick 8400 give countdownFor(600).
                        val display = cardTimer.countdownFor(state.startTime - expiryTime)
                        bindCountdown(b, display)
                    }
                }.launchIn(scope)
            }
        }
    }

    private fun bindCountdown(b: PreEventCtaBinding, display: CountdownDisplay) {
        startCountdown(display, b.tvHoursLeft, b.tvMinutesLeft, b.tvSecondsLeft)
    }

    private fun onYesClicked(state: PreEventState, view: View) {
        state.actionHandler.onAction(
            LiveEventAction.TrackEvent(
                "myshaadi_sl_widget_yes_cta_click",
                state.eventId,
                state.eventName,
                state.eventCategory
            )
        )
        // The FYI stoppage carries the show and monetized flags, a fixed source label and the
        // payment source, and it is sent after the tracking event.
        state.actionHandler.onAction(
            LiveEventAction.FyiStoppage(
                FYIStoppageData(
                    state.showStoppage,
                    state.isMonetized,
                    "sl_widget_paywall",
                    state.paymentSource
                )
            )
        )
    }
}
