/*
 * Builds a pre-event card inside a parent ViewGroup and fills its labels from a PreEventState. The
 * card's timer labels are then driven from a ticker flow. render inflates the card, wraps it in a
 * transition Scene and picks an entry animation from flags on FenteRioRealTimeEventFragment.
 * Attaching the card to a window starts collectState, which sends in-window ticks to the view
 * model and turns other ticks into countdown text. cancelTimer ends the collection.
 */
package app.eventcard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import databinding.PremiumPreEventCardBinding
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

class PreEventPremiumScene(val viewModel: ShaadiLiveViewModel) : CardRenderer {

    /**
     * One ticker collection per scene instance: each collectState cancels the previous one, so a
     * second card rendered through this instance stops the first card's countdown once it
     * attaches.
     */
    private var renderJob: Job? = null

    fun render(
        eventCardTimer: EventCardTimer,
        state: PreEventState,
        parent: ViewGroup
    ) {
        val binding = PremiumPreEventCardBinding.inflate(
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
        val scene = androidx.transition.Scene(parent, binding.root)
        // Collection starts on attach, so the ticker runs only while the card is in a window. Each
        // re-attach restarts it, and the empty detach callback leaves the running job alone.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.viewScope().launch {
                    // The job is launched into the parent's scope on the main dispatcher, not into
                    // the card's own scope that this launch runs in.
                    collectState(binding, parent.viewScope(), state, eventCardTimer)
                }
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })
        // The fragment's pending flags decide how the card enters
	    if (FenteRioRealTimeEventFragment.isLiveFlag && !FenteRioRealTimeEventFragment.isViewCreated) {
            // A pending live flag is cleared before the transition, so later renders fall to
            // another branch.
            FenteRioRealTimeEventFragment.setLiveFlag(false)
            TransitionManager.go(scene, TransitionFactory().create())
	    } else if (FenteRioRealTimeEventFragment.isViewCreated) {
            // For a freshly created fragment view, a 1400 ms fade runs in a coroutine, and the
            // view-created flag is cleared only after the transition has started.
            parent.viewScope().launch {
                val fade = Fade(Fade.IN).apply { duration = 1400L }
                TransitionManager.go(scene, fade)
                FenteRioRealTimeEventFragment.setViewCreated(false)
            }
        } else {
            // With neither flag set, the scene replaces the parent's children at once, without
            // animation.
            scene.enter()
        }
    }

    private fun collectState(
        binding: PremiumPreEventCardBinding,
        scope: CoroutineScope,
        state: PreEventState,
        widget: EventCardTimer
    ) {
        renderJob?.cancel()
        renderJob =
            widget.ticker()
                .onEach { cur ->
                    if (cur in state.startTime..state.endTime)
                        // Ticks inside startTime..endTime, with both ends included, go to the view
                        // model with the event id, and the labels are left untouched.
                        viewModel.dispatch(ShaadiLiveAction.Timer(state.eventId, cur))
                    else {
                        // Outside the window the labels show the time left until start. For
                        // example, startTime 1000 and cur 940 give countdownFor(60).
                        updateTexts(binding, widget.countdownFor(state.startTime - cur))
                    }
                }
                .launchIn(scope + Dispatchers.Main)
    }

    private fun updateTexts(binding: PremiumPreEventCardBinding, texts: CountdownDisplay) {
        binding.timerTitle.text = texts.hours
        binding.timerSubtitle.text = texts.minutes
        binding.timerFooter.text = texts.seconds
    }

    /**
     * Only the current job is cancelled, and the card keeps its last shown text.
     */
    override fun cancelTimer() {
        renderJob?.cancel()
    }
}
