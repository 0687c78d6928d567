/*
 * Builds a live-event banner card and runs its countdown. createView inflates the binding and
 * wires the dismiss and join-now clicks to tracking calls, callbacks or view-model dispatches. It
 * then places the root into parent through a Scene. A countdown coroutine is kept in the job
 * field: it starts when the root is attached to a window and is cancelled on detach or by
 * cancelTimer. Each tick rewrites three text views until the event's end time passes, and then
 * EventEnd is dispatched. The entry animation is chosen from, and resets, visibility and expanded
 * flags held on the banner fragment's companion.
 */
package app.zalvara.liveband

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import databinding.BannerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.event.state.EventState
import live.event.state.LiveEventViewModel
import eventstate.CallLogEvents.EventLiveState
import renderer.CardRenderer
import app.injection.TextViewStyler
import transitions.TransitionFactory
import ro0.viewScope

/**
 * openStoppageActivity and onDismiss are supplied by the caller, and viewModel receives both
 * tracking calls and dispatched EventState actions.
 */
public class EventLiveBannerRenderer(
    private val openStoppageActivity: (JoinNowStoppageData) -> Unit,
    private val onDismiss: () -> Unit,
    val viewModel: LiveEventViewModel,
) : CardRenderer {
    /**
     * Holds the single countdown this renderer manages. startTimer cancels and replaces it, so a
     * re-attach swaps the ticker instead of adding a second one.
     */
    private var job: Job? = null

    private fun bindTexts(
        binding: BannerBinding,
        texts: CountdownDisplay,
    ) {
        binding.titleText.text = texts.hours
        binding.subtitleText.text = texts.minutes
        binding.actionText.text = texts.seconds
    }

    private fun startTimer(
        binding: BannerBinding,
        scope: CoroutineScope,
        state: EventLiveState,
        eventCardTimer: EventCardTimer,
    ) {
        // Cancel any earlier ticker first, otherwise it would keep collecting and writing into a
        // binding alongside the new one.
        job?.cancel()
        job =
            scope.launch {
                // collectLatest abandons work for a stale tick when a newer one arrives, and
                // ensureActive stops the body once the job has been cancelled.
                eventCardTimer.ticker().collectLatest {
                    ensureActive()
                    // Once the tick passes the event's end time the event is over and the timer stops.
                    if (it > state.endTime) {
                        viewModel.dispatch(EventState.EventEnd(state.eventId))
                        job?.cancel()
                    } else {
                        // Example: a tick of 9400 against an endTime of 10000 binds
                        // countdownFor(600).
                        bindTexts(binding, eventCardTimer.countdownFor(state.endTime - it))
                    }
                }
            }
    }

    /**
     * Lets callers stop the countdown without detaching the view. The next attach launches a fresh
     * one through startTimer.
     */
    override fun cancelTimer() {
        job?.cancel()
    }

    public fun createView(
        eventCardTimer: EventCardTimer,
        state: EventLiveState,
        parent: ViewGroup,
    ) {
        // attachToParent is false because the Scene below is what puts the root into parent.
        val binding = BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.dismissButton.setOnClickListener {
            viewModel.trackEvent("wellavel_banner_premium_dismissed", state.eventId)
            onDismiss()
        }
        TextViewStyler.applyGradient(
            binding.eventLiveLabel,
            R.color.red_24,
            R.color.pink_4,
            parent.context,
        )

        binding.joinNowButton.setOnClickListener {
            viewModel.trackEvent(
                "wellavel_banner_premium_join_now_clicked",
                state.eventId,
            )
            // Monetized events open the stoppage screen, tagged with the banner paywall source
            // string. Other events dispatch OnJoinNowClicked straight to the view model.
            if (state.isMonetized) {
                openStoppageActivity(
                    JoinNowStoppageData(
                        state.isMonetized,
                        state.isFreeTrial,
                        "sl_banner_paywall",
                        state.showDeductionText,
                        state.endTime,
                    ),
                )
            } else {
                viewModel.dispatch(
                    EventState.OnJoinNowClicked(
                        state.eventId,
                        state.showDeductionText,
                        state.endTime,
                    ),
                )
            }
        }
        binding.root.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                // The timer runs only while the banner is in a window, so a banner that is built
                // but never shown does no ticking.
                override fun onViewAttachedToWindow(v: View) {
                    v.viewScope().launch {
                        startTimer(binding, parent.viewScope(), state, eventCardTimer)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    job?.cancel()
                }
            },
        )

        // Entering this scene replaces parent's current children with the banner root.
        val scene = Scene(parent, binding.root)
        // The entry animation depends on the render flags shared through the fragment's companion.
        if (FenteRioRealTimeMatchesBannerFragment.isBannerVisible() && FenteRioRealTimeMatchesBannerFragment.isBannerExpanded().not()) {
            // The visible flag is cleared before the transition, so this branch is not taken again
            // until something sets it back.
            FenteRioRealTimeMatchesBannerFragment.setBannerVisible(false)
            TransitionManager.go(scene, TransitionFactory().create())
        } else if (FenteRioRealTimeMatchesBannerFragment.isBannerExpanded()) {
            // The expanded flag is cleared right after TransitionManager.go starts the 1400 ms
            // fade-in.
            parent.viewScope().launch {
                TransitionManager.go(
                    scene,
                    Fade(Fade.IN).apply { duration = 1400 },
                )
                FenteRioRealTimeMatchesBannerFragment.setBannerExpanded(false)
            }
        } else {
            // With neither flag case matching, the banner appears without any animation.
            scene.enter()
        }
    }
}
