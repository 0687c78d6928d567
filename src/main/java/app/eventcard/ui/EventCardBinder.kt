/*
 * Builds the live-event card for an EventLiveState: it inflates the layout, fills title and
 * subtitle, and wires the join button. It then puts the card into the parent through a Scene whose
 * transition depends on static flags of FenteRioRealTimeEventFragment. Once the card is attached
 * to a window, a ticker collection updates the countdown until the tick passes the end time and
 * then dispatches TimerExpired. The single job field means a new countdown cancels the previous
 * one, and cancelTimer stops it from outside.
 */
package app.eventcard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.TransitionManager
import app.injection.TextViewStyler
import bindings.EventCardBinding
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_event_card.fragment.FenteRioRealTimeEventFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import eventstate.CallLogEvents.EventLiveState
import ro0.viewScope
import renderer.CardRenderer
import transitions.TransitionFactory
import viewmodel.ShaadiLiveAction
import viewmodel.ShaadiLiveViewModel

class EventCardBinder(
    private val openStoppageActivity: (JoinNowStoppageData) -> Unit,
    lifecycleScope: LifecycleCoroutineScope,
    val viewModel: ShaadiLiveViewModel,
) : CardRenderer {

    override fun cancelTimer() {
        job?.cancel()
    }

    /**
     * Holds the running ticker collection; collectEventTimer replaces it and cancelTimer cancels
     * it.
     */
    private var job: Job? = null

    fun bind(eventCardTimer: EventCardTimer, state: EventLiveState, parent: ViewGroup) {
        // Not attached to the parent here, because the Scene below puts the root into the parent.
        val binding = EventCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.eventTitle.text = state.eventName
        binding.eventSubtitle.text = state.eventCategory

        TextViewStyler.applyGradient(
            binding.eventLiveLabel,
            R.color.red_24,
            R.color.pink_4,
            parent.context
        )

        // Monetized events hand a paywall request to the callback; other events dispatch JoinNow
        // to the view model. Each path tracks its own click event first.
        binding.joinButton.setOnClickListener {
            if (state.isMonetized) {
                viewModel.trackEvent("listing_sl_upgrade_click", state.eventId)
                openStoppageActivity(JoinNowStoppageData(
                    state.isMonetized, state.isFreeTrial, "sl_listingpage_paywall",
                    state.showDeductionText, state.endTime))
            } else {
                viewModel.trackEvent("listing_sl_joinnow_click", state.eventId)
                viewModel.dispatch(ShaadiLiveAction.JoinNow(state.eventId, state.showDeductionText, state.endTime))
            }
        }

        // The countdown starts on attach, not on bind, and each new attach restarts it. The
        // collection itself runs in the parent's view scope.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                val scope = view.viewScope()
                scope.launch {
                    collectEventTimer(binding, parent.viewScope(), state, eventCardTimer)
                }
            }

            // Nothing happens on detach; the countdown ends through cancelTimer, expiry or the end
            // of its scope.
            override fun onViewDetachedFromWindow(view: View) { }

        })

        val root = binding.root
        val scene = Scene(parent, root)

        // Three paths: the live flag set before the view is created runs the factory transition
        // once and clears the flag. A created view fades in over 1400 ms and then resets the flag.
        // Otherwise the card appears with no animation.
        if (FenteRioRealTimeEventFragment.isLiveFlag && !FenteRioRealTimeEventFragment.isViewCreated) {
            FenteRioRealTimeEventFragment.setLiveFlag(false)
            TransitionManager.go(scene, TransitionFactory().create())
        } else if (FenteRioRealTimeEventFragment.isViewCreated) {
            parent.viewScope().launch {
                TransitionManager.go(scene, Fade(Fade.IN).apply {
                    duration = 1400L
                })
                FenteRioRealTimeEventFragment.setViewCreated(false)
            }
        } else {
            // Replaces the parent's content with the card right away.
            scene.enter()
        }
    }

    private fun setBindingTexts(binding: EventCardBinding, texts: CountdownDisplay) {
        binding.firstTimeText.text = texts.hours
        binding.secondTimeText.text = texts.minutes
        binding.thirdTimeText.text = texts.seconds
    }

    private fun collectEventTimer(binding: EventCardBinding, parentScope: CoroutineScope, state: EventLiveState, eventCardTimer: EventCardTimer) {
        job?.cancel()
        job = eventCardTimer.ticker().onEach {
            // For example, with endTime 1000 a tick of 400 shows countdownFor(600). A tick of 1000
            // still shows countdownFor(0), and 1001 dispatches TimerExpired.
            if (it > state.endTime) {
                viewModel.dispatch(ShaadiLiveAction.TimerExpired)
                // Cancelling from inside the collector ends this job, so expiry is dispatched once
                // per countdown.
                job?.cancel()
            } else {
                setBindingTexts(binding, eventCardTimer.countdownFor(state.endTime - it))
            }
        }.launchIn(parentScope + Dispatchers.Main)
    }
}
