/*
 * Shows the pre-event banner without its yes button and drives its countdown. createView inflates
 * the card, labels it and wires the dismiss button. It then enters a Scene that puts the card in
 * place of the parent's content, and collects the widget's ticker in a coroutine tied to the
 * card's view. The job field links createView and cancelTimer, which stops the countdown.
 */
package renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Scene
import app.injection.TextViewStyler
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import databinding.EventCardBinding
import eventstate.CallLogEvents.PreEventState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.event.state.EventState
import live.event.state.LiveEventViewModel
import ro0.viewScope

/**
 * The real-time banner before an event the member has nothing more to answer for: the pre-event
 * banner without its yes button, counting down to the start and marking the event live once its
 * window opens.
 */
class NotLiveBannerRenderer(
    private val onDismiss: () -> Unit,
    private val viewModel: LiveEventViewModel,
) : CardRenderer {

    /**
     * Countdown of the latest createView call; null until the first call.
     */
    private var job: Job? = null

    override fun cancelTimer() {
        job?.cancel()
    }

    fun createView(widget: EventCardTimer, state: PreEventState, parentLayout: ViewGroup) {
        val binding = EventCardBinding.inflate(LayoutInflater.from(parentLayout.context), parentLayout, false)
        binding.eventLiveLabel.text =
            parentLayout.context.getString(R.string.wellavel_fyi_event_status_text, state.statusArg)
        TextViewStyler.applyGradient(binding.eventLiveLabel, R.color.red_24, R.color.pink_4, parentLayout.context)
        binding.yesButton.visibility = View.GONE
        binding.dismissButton.setOnClickListener {
            viewModel.trackEvent("wellavel_banner_premium_dismissed", state.eventId)
            onDismiss()
        }
        Scene(parentLayout, binding.root).enter()
        // Stops any earlier countdown so that two collectors never write into the banner.
        job?.cancel()
        job = binding.root.viewScope().launch {
            widget.ticker().collectLatest { now ->
                if (now in state.startTime..state.endTime) {
                    // The window includes both ends, so every tick from startTime through endTime
                    // dispatches again. With start 100 and end 200, a tick at 200 still marks the
                    // event live.
                    viewModel.dispatch(EventState.SetEventLive(state.eventId, now))
                } else {
                    // Before the start the gap is positive. For example, start 100 and now 40
                    // count down from 60.
                    val left = widget.countdownFor(state.startTime - now)
                    binding.titleText.text = left.hours
                    binding.subtitleText.text = left.minutes
                    binding.footerText.text = left.seconds
                }
            }
        }
    }
}
