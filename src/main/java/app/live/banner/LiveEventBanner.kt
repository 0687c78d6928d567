/*
 * Shows the live-event banner inside a given container and picks how it animates in from two flags
 * held on FenteRioMatchesBannerFragment. While the event has not started, it keeps sending clock
 * ticks to the view model. bind inflates the layout, wires the two buttons, enters the scene and,
 * for a NotLive state, starts the timer. The single pendingJob is shared by startTimer and
 * cancelTimer, so only the latest ticker collection stays alive.
 */
package app.live.banner

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import databinding.EventBannerBinding
import ro0.viewScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import fenterio.banner.viewmodel.LiveBannerState
import fenterio.banner.viewmodel.FenteRioMatchesBannerAction
import fenterio.banner.viewmodel.FenteRioMatchesBannerViewModel

class LiveEventBanner(
    private val viewModel: FenteRioMatchesBannerViewModel,
    private val onDismiss: (Unit) -> Unit
) : BannerLifecycle {
    /**
     * Holds the current ticker collection; startTimer replaces it and cancelTimer cancels it.
     */
    private var pendingJob: Job? = null

    /**
     * A TransitionSet plays its children together by default, so the 70 ms fade-out, the 130 ms
     * bounds change and the 300 ms fade-in overlap, and the whole change lasts about 300 ms.
     */
    private fun createTransitions() = TransitionSet().apply {
        addTransition(Fade(Fade.OUT).apply {
            duration = 70L
            interpolator = AccelerateInterpolator()
        })
        addTransition(ChangeBounds().apply {
            duration = 130L
            interpolator = LinearInterpolator()
        })
        addTransition(Fade(Fade.IN).apply {
            duration = 300L
            interpolator = LinearInterpolator()
        })
    }

    /**
     * Logs the dismissal, then hands control to the owner's onDismiss; the banner itself never
     * removes its view.
     */
    private fun onDismissClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.trackEvent("wellavel_banner_premium_dismissed")
        onDismiss(Unit)
    }

    private fun onExploreClick(v: ViewGroup, @Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.trackEvent("wellavel_banner_premium_explore_events_clicked")
        v.context.startActivity(Intent(v.context, FenteRioMultiEventListingActivity::class.java))
    }

    private fun startTimer(v: ViewGroup, state: LiveBannerState.NotLive, timerView: EventCardTimer) {
        // Cancelling the previous job first stops repeated binds from stacking several collectors
        // that would each send EventWindow actions.
        pendingJob?.cancel()
        pendingJob = v.viewScope().launch {
            timerView.ticker().collect {
                // Ends the loop as soon as the job is cancelled, even if the ticker keeps
                // emitting.
                ensureActive()
                viewModel.handleAction(
                    FenteRioMatchesBannerAction.EventWindow(
                        eventId = state.eventId,
                        now = it,
                        start = state.startTime,
                        end = state.endTime
                    )
                )
            }
        }
    }

    override fun cancelTimer() {
        pendingJob?.cancel()
    }

    fun bind(timer: EventCardTimer, state: LiveBannerState, v: ViewGroup) {
        val binding = EventBannerBinding.inflate(LayoutInflater.from(v.context), v, false).apply {
            btnDismiss.setOnClickListener(::onDismissClick)
            btnExploreEvents.setOnClickListener { onExploreClick(v, it) }
        }
        val scene = Scene(v, binding.root)
        val bannerFlags = FenteRioMatchesBannerFragment
        // There are three entry paths. With auto-expand set and the banner flag clear, the
        // combined set plays and auto-expand is cleared, so a later bind takes the plain branch
        // unless a flag is set again. With the banner flag set, a 1400 ms fade runs and the flag
        // is cleared only after TransitionManager.go returns inside the coroutine. With neither
        // flag, the scene is entered with no animation.
        if (bannerFlags.isAutoExpandEnabled() && !bannerFlags.isBannerEnabled()) {
            bannerFlags.setAutoExpandEnabled(false)
            TransitionManager.go(scene, createTransitions())
        } else if (bannerFlags.isBannerEnabled()) {
            v.viewScope().launch {
                TransitionManager.go(scene, Fade(Fade.IN).apply {
                    duration = 1400L
                })
                FenteRioMatchesBannerFragment.setBannerEnabled(false)
            }
        } else {
            scene.enter()
        }
        // Only NotLive carries start and end times, so other states start no timer.
        if (state is LiveBannerState.NotLive) startTimer(v, state, timer)
    }
}
