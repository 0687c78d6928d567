/*
 * Builds a pre-event card from EventCardBinding and shows it in the parent view group through a
 * transition Scene, then keeps its countdown texts updated from a timer while the card is attached
 * to a window. The transition is picked from the banner-visible and banner-expanded flags held by
 * FenteRioRealTimeMatchesBannerFragment, and this class clears those flags after use. The single
 * job field is shared by startTimer, the detach listener and cancelTimer, so at most one ticker
 * collection runs per renderer. Dismiss and yes clicks first record a tracking event through the
 * view model, then call the callbacks supplied by the constructor.
 */
package app.zalvara.liveband

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.TransitionManager
import app.injection.TextViewStyler
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_real_time_matches_banner.fragment.FenteRioRealTimeMatchesBannerFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import databinding.EventCardBinding
import eventstate.CallLogEvents.PreEventState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.event.state.EventState
import live.event.state.LiveEventViewModel
import renderer.CardRenderer
import ro0.viewScope
import transitions.TransitionFactory

class RealTimeBannerPreEventScene(
    private val openStoppageActivity: (fyiStoppageData: FYIStoppageData) -> Unit,
    private val onDismiss: () -> Unit,
    private val viewModel: LiveEventViewModel,
) : CardRenderer {

    /**
     * Holds the current ticker collection. It is replaced by each startTimer call and cancelled on
     * detach or through cancelTimer.
     */
    private var job: Job? = null

    override fun cancelTimer() {
        job?.cancel()
    }

    fun render(
        eventCardTimer: EventCardTimer,
        state: PreEventState,
        parent: ViewGroup
    ) {
        val inflater = LayoutInflater.from(parent.context)
        val binding: EventCardBinding =
            EventCardBinding.inflate(inflater, parent, false)

        binding.eventLiveLabel.text =
            parent.context.getString(
                R.string.wellavel_fyi_event_status_text,
                state.statusArg
            )

        TextViewStyler.applyGradient(
            textView = binding.eventLiveLabel,
            startColorRes = R.color.red_24,
            endColorRes = R.color.pink_4,
            context = parent.context
        )


        binding.dismissButton.setOnClickListener { onDismissClick(state, it) }
        binding.yesButton.setOnClickListener { onYesClick(state, it) }

        // The scene's root is the freshly inflated card, so entering the scene puts that card into
        // the parent in place of whatever the parent showed before.
        val scene = Scene(parent, binding.root)
        // The timer starts on each attach and stops on detach, so a card that is detached and
        // attached again restarts its countdown instead of running a second one.
        binding.root.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewScope().launch {
                    // The ticker runs in the parent's scope rather than the card's, so the detach
                    // listener's cancel is what stops it when the card leaves the window.
                    startTimer(binding, parent.viewScope(), state, eventCardTimer)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                job?.cancel()
            }
        })

        // First entry from the live flow uses the banner transition, a pending pre-event shows a slow fade-in
        if (FenteRioRealTimeMatchesBannerFragment.isBannerVisible() && !FenteRioRealTimeMatchesBannerFragment.isBannerExpanded()) {
            // The flag is cleared before the transition so that later renders skip this branch.
            FenteRioRealTimeMatchesBannerFragment.setBannerVisible(false)
            TransitionManager.go(scene, TransitionFactory().create())
        } else if (FenteRioRealTimeMatchesBannerFragment.isBannerExpanded()) {
            // The expanded flag is reset only after the fade has been started inside this
            // coroutine.
            parent.viewScope().launch {
                val fade = Fade(Fade.IN).apply { duration = 1400 }
                TransitionManager.go(scene, fade)
                FenteRioRealTimeMatchesBannerFragment.setBannerExpanded(false)
            }
        } else {
            scene.enter()
        }
    }

    private fun onDismissClick(eventCardState: PreEventState, view: View) {
        viewModel.trackEvent(
            "wellavel_banner_premium_dismissed",
            eventCardState.eventId
        )
        onDismiss()
    }

    private fun onYesClick(eventCardState: PreEventState, view: View) {
        viewModel.trackEvent(
            "matches_sl_banner_yes_click",
            eventCardState.eventId
        )
        // The fixed source string is passed along with the state's monetized, free-trial and
        // status values.
        openStoppageActivity.invoke(
            FYIStoppageData(
                eventCardState.isMonetized,
                eventCardState.isFreeTrial,
                "sl_banner_paywall",
                eventCardState.statusArg
            )
        )
    }

    private fun bindTexts(
        binding: EventCardBinding,
        stateTexts: CountdownDisplay
    ) {
        binding.titleText.text = stateTexts.hours
        binding.subtitleText.text = stateTexts.minutes
        binding.footerText.text = stateTexts.seconds
    }

    private fun startTimer(
        binding: EventCardBinding,
        scope: CoroutineScope,
        eventCardState: PreEventState,
        timer: EventCardTimer,
    ) {
        // Cancelling first keeps a repeated attach from leaving two tickers writing to the same
        // binding.
        job?.cancel()
        job = scope.launch {
            // collectLatest cancels the work for an earlier tick when a newer one arrives, and
            // ensureActive stops a tick that was cancelled before it does any work.
            timer.ticker().collectLatest { ms ->
                ensureActive()
                val startTime = eventCardState.startTime
                val stopTime = eventCardState.endTime
                // Inside the event window the event goes live, otherwise the countdown texts are refreshed
                if (ms <= stopTime && startTime <= ms) {
                    // For example, with startTime 10000 and endTime 20000, a tick at 15000
                    // dispatches SetEventLive with 15000. Both window bounds are inclusive.
                    viewModel.dispatch(
                        EventState.SetEventLive(
                            eventCardState.eventId,
                            ms
                        )
                    )
                } else {
                    // With the same times, a tick at 7000 requests the countdown for 3000 ms and
                    // binds its hours, minutes and seconds to the title, subtitle and footer
                    // views.
                    val uiState = timer.countdownFor(eventCardState.startTime - ms)
                    bindTexts(binding, uiState)
                }
            }
        }
    }
}
