/*
 * Renders a pre-event card with a yes button into a parent ViewGroup and keeps its countdown
 * labels in step with a ticker. render fills the labels and wires the button to tracking and to
 * the caller's openStoppageActivity callback. It then enters the card through a transition Scene
 * chosen by flags on FenteRioRealTimeEventFragment. Attaching the card starts collectState, which
 * either dispatches Timer actions or rewrites the countdown, and cancelTimer stops that work.
 */
package app.eventcard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import databinding.PreEventCardBinding
import eventstate.CallLogEvents.PreEventState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import renderer.CardRenderer
import app.injection.TextViewStyler
import transitions.TransitionFactory
import viewmodel.ShaadiLiveAction
import viewmodel.ShaadiLiveViewModel
import ro0.viewScope

class PreEventScene(
    private val openStoppageActivity: (data: FYIStoppageData) -> Unit,
    val viewModel: ShaadiLiveViewModel
) :
    CardRenderer {

    /**
     * Shared across renders of this instance: every collectState cancels whatever job is stored
     * here before storing its new one.
     */
    private var renderJob: Job? = null

    fun render(
        eventCardTimer: EventCardTimer,
        state: PreEventState,
        parent: ViewGroup
    ) {
        // The inflater does not attach the card to the parent, because the Scene below adds the
        // root to the parent when it is entered.
        val binding = PreEventCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.eventTitle.text = state.eventName
        binding.eventSubtitle.text = state.eventCategory
        binding.eventLiveLabel.text = parent.context.getString(
            R.string.wellavel_fyi_event_status_text,
            state.statusArg
        )
        TextViewStyler.applyGradient(
            binding.eventLiveLabel,
            R.color.red_24,
            R.color.pink_4,
            parent.context
        )

        // A click is first tracked with the event id. It then passes paywall data to the injected
        // callback: the state's monetized and free-trial flags, a fixed string and statusArg.
        binding.yesCtaButton.setOnClickListener {
            viewModel.trackEvent("listing_sl_yes_cta_click", state.eventId)
            openStoppageActivity.invoke(
                FYIStoppageData(
                    state.isMonetized,
                    state.isFreeTrial,
                    "sl_listingpage_paywall",
                    state.statusArg
                )
            )
        }


        val scene = androidx.transition.Scene(parent, binding.root)

        // The ticker is collected only after the root joins a window. Every attach cancels and
        // restarts it, while detaching does nothing to it.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.viewScope().launch {
                    collectState(binding, parent.viewScope(), state, eventCardTimer)
                }
            }

            override fun onViewDetachedFromWindow(view: View) {

            }

        })

        // The fragment's pending flags decide how the card enters
	    if (FenteRioRealTimeEventFragment.isLiveFlag && !FenteRioRealTimeEventFragment.isViewCreated) {
            // With the live flag set and no fresh fragment view, the flag is cleared and the
            // factory's transition is used.
            FenteRioRealTimeEventFragment.setLiveFlag(false)
            TransitionManager.go(scene, TransitionFactory().create())
	    } else if (FenteRioRealTimeEventFragment.isViewCreated) {
            // The fade is started from a coroutine on the parent's scope, and the view-created
            // flag is reset after TransitionManager.go is called.
            parent.viewScope().launch {
                val fade = Fade(Fade.IN)
                fade.duration = 1400
                TransitionManager.go(scene, fade)
                FenteRioRealTimeEventFragment.setViewCreated(false)
            }
        } else scene.enter()
    }

    private fun collectState(
        binding: PreEventCardBinding,
        scope: CoroutineScope,
        state: PreEventState,
        widget: EventCardTimer
    ) {
        // Cancelling first keeps at most one ticker collection alive for this instance.
        renderJob?.cancel()
        renderJob =
            widget.ticker().onEach { cur ->
                if (cur in state.startTime..state.endTime)
                    // While cur is between startTime and endTime inclusive, the view model
                    // receives the tick instead of the labels.
                    viewModel.dispatch(ShaadiLiveAction.Timer(state.eventId, cur))
                else {
                    // Before the window the labels show startTime minus cur. For example, start
                    // 500 and cur 380 pass 120 to countdownFor.
                    updateTexts(binding, widget.countdownFor(state.startTime - cur))
                }
            }.launchIn(scope + Dispatchers.Main)
    }

    private fun updateTexts(binding: PreEventCardBinding, texts: CountdownDisplay) {
        binding.timerTitle.text = texts.hours
        binding.timerSubtitle.text = texts.minutes
        binding.timerFooter.text = texts.seconds
    }

    override fun cancelTimer() {
        // Stopping the job freezes the labels at their last values, and the card itself stays in
        // place.
        renderJob?.cancel()
    }
}
