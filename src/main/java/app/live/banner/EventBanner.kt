/*
 * Renders a countdown event banner into a parent view group, sends its clicks to analytics and
 * view-model actions, and runs a ticker that rewrites the countdown until the end time passes. The
 * job field is the state shared by show, startTimer and cancelTimer. Two static flags on
 * FenteRioMatchesBannerFragment choose the entry animation, and each is cleared once used.
 */
package app.live.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import ro0.viewScope
import databinding.BannerBinding as EventCardBinding
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import fenterio.banner.viewmodel.LiveBannerState.Live as Content
import fenterio.banner.viewmodel.FenteRioMatchesBannerAction
import fenterio.banner.viewmodel.FenteRioMatchesBannerViewModel

class EventBanner(
    private val viewModel: FenteRioMatchesBannerViewModel,
    private val onDismiss: (Unit) -> Unit
) : BannerLifecycle {

    /**
     * Handle to the latest countdown collection; startTimer cancels whatever it held before
     * storing a new one, and cancelTimer stops it.
     */
    private var job: Job? = null

    override fun cancelTimer() {
        job?.cancel()
    }

    fun show(eventCardTimer: EventCardTimer, state: Content, parent: ViewGroup) {

        // Not attached here because the Scene below adds binding.root to parent when it is
        // entered.
        val binding = EventCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        /* ---------- CLICKS ---------- */

        binding.dismissButton.setOnClickListener {
            onDismissClicked()
        }

        binding.joinNowButton.setOnClickListener {
            onJoinClicked(state)
        }

        // Runs before any branch below, so the countdown is bound whichever way the scene appears.
        startTimer(parent, binding, eventCardTimer, state)

        /* ---------- TRANSITION ---------- */

        val scene = Scene(parent, binding.root)
        val isBannerEnabled = FenteRioMatchesBannerFragment.isBannerEnabled()
        val isAutoExpandEnable = FenteRioMatchesBannerFragment.isAutoExpandEnabled()

        // With both flags true the fade branch below wins and the auto-expand flag stays set.
        // Clearing the flag first makes this transition run once.
        if (isAutoExpandEnable && !isBannerEnabled) {
            FenteRioMatchesBannerFragment.setAutoExpandEnabled(false)
            TransitionManager.go(scene, createBannerTransition())
            return
        }

        if (isBannerEnabled) {
            // The 1400 ms fade and the flag reset run inside this coroutine, so the banner flag is
            // cleared only when it executes.
            parent.viewScope().launch {
                val fade = Fade(Fade.IN).apply {
                    duration = FADE_TRANSITION_DURATION
                }
                TransitionManager.go(scene, fade)
                FenteRioMatchesBannerFragment.setBannerEnabled(false)
            }
            return
        }
        // Neither flag is set, so the layout replaces parent's content at once with no animation.
        scene.enter()
    }

    private fun onDismissClicked() {
        viewModel.trackEvent("wellavel_banner_premium_dismissed")
        onDismiss(Unit)
    }

    /**
     * Sends the event id and end time from the state passed to show, which the click listener
     * captured.
     */
    private fun onJoinClicked(state: Content) {
        viewModel.trackEvent("wellavel_banner_premium_join_now_clicked")

        viewModel.handleAction(
            FenteRioMatchesBannerAction.JoinNowClicked(
                eventId = state.eventId,
                time = state.endTime
            )
        )
    }

    /**
     * Once a ticker value is greater than state.endTime, HideBanner is sent and the job is
     * cancelled. With endTime 5000, elapsed 2000 binds countdownFor(3000), elapsed 5000 binds
     * countdownFor(0), and elapsed 5001 hides the banner.
     */
    fun startTimer(
        parent: ViewGroup,
        binding: EventCardBinding,
        eventCardTimer: EventCardTimer,
        state: Content
    ) {
        job?.cancel()

        job = parent.viewScope().launch {
            eventCardTimer.ticker().collect { elapsed ->

                if (elapsed > state.endTime) {
                    viewModel.handleAction(FenteRioMatchesBannerAction.HideBanner)
                    job?.cancel()
                }

                // Throws after a cancellation from the branch above, from cancelTimer or from a
                // later startTimer, so a tick past the end time never binds a negative countdown.
                ensureActive()

                val texts = eventCardTimer.countdownFor(
                    state.endTime - elapsed
                )

                bindTexts(binding, texts)
            }
        }

    }

    private fun bindTexts(binding: EventCardBinding, texts: CountdownDisplay) {
        binding.titleText.text = texts.hours
        binding.subtitleText.text = texts.minutes
        binding.actionText.text = texts.seconds
    }

    /**
     * Steps play one after another: fade out 150 ms, bounds change 100 ms, fade in 250 ms, 500 ms
     * in all, each at constant speed.
     */
    private fun createBannerTransition() = TransitionSet().apply {
        addTransition(Fade(Fade.OUT).apply {
            duration = FADE_OUT_DURATION
            interpolator = LinearInterpolator()
        })

        addTransition(ChangeBounds().apply {
            duration = CHANGE_BOUND_DURATION
            interpolator = LinearInterpolator()
        })
        addTransition(Fade(Fade.IN).apply {
            duration = FADE_IN_DURATION
            interpolator = LinearInterpolator()
        })
        ordering = TransitionSet.ORDERING_SEQUENTIAL
    }

    private companion object {
        const val FADE_TRANSITION_DURATION = 1400L
        const val FADE_IN_DURATION = 250L
        const val CHANGE_BOUND_DURATION = 100L
        const val FADE_OUT_DURATION = 150L
    }

}
