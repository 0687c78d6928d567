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
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.BannerTexts
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import databinding.BannerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.event.state.EventState
import live.event.state.LiveEventViewModel
import livestate.CallLogEvents.EventLiveState
import renderer.CardRenderer
import styling.applyLabelStyle
import transitions.TransitionFactory
import viewscope.scopeOf

/**
 * Renders the live-event banner and runs its countdown timer until the event ends.
 */
public class EventLiveBannerRenderer(
    private val openStoppageActivity: (JoinNowStoppageData) -> Unit,
    private val onDismiss: () -> Unit,
    val viewModel: LiveEventViewModel,
) : CardRenderer {
    private var job: Job? = null

    private fun bindTexts(
        binding: BannerBinding,
        texts: BannerTexts,
    ) {
        binding.titleText.text = texts.title
        binding.subtitleText.text = texts.subtitle
        binding.actionText.text = texts.action
    }

    private fun startTimer(
        binding: BannerBinding,
        scope: CoroutineScope,
        state: EventLiveState,
        eventCardTimer: EventCardTimer,
    ) {
        // Stops any earlier timer, so re-attaching never leaves two collectors writing into the
        // same binding.
        job?.cancel()
        job =
            scope.launch {
                eventCardTimer.tickFlow().collectLatest {
                    // Throws if the job was cancelled between ticks, so a stale tick neither binds
                    // texts nor dispatches EventEnd.
                    ensureActive()
                    // Once the tick passes the event's end time the event is over and the timer stops.
                    if (it > state.endTime) {
                        viewModel.dispatch(EventState.EventEnd(state.eventId))
                        // Cancelling its own job ends the collection, so EventEnd is dispatched at
                        // most once per timer run.
                        job?.cancel()
                    } else {
                        // Texts get the time left; for example, endTime 1000 and tick 940 give
                        // textsFor(60).
                        bindTexts(binding, eventCardTimer.textsFor(state.endTime - it))
                    }
                }
            }
    }

    override fun cancelTimer() {
        job?.cancel()
    }

    public fun createView(
        eventCardTimer: EventCardTimer,
        state: EventLiveState,
        parent: ViewGroup,
    ) {
        // Not attached here, because the Scene puts the root into the parent when it is entered.
        val binding = BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.dismissButton.setOnClickListener {
            viewModel.trackEvent("wellavel_banner_premium_dismissed", state.eventId)
            onDismiss()
        }
        binding.eventLiveLabel.applyLabelStyle(
            R.color.red_24,
            R.color.pink_4,
            parent.context,
        )

        binding.joinNowButton.setOnClickListener {
            viewModel.trackEvent(
                "wellavel_banner_premium_join_now_clicked",
                state.eventId,
            )
            // Monetized events open the stoppage screen instead of dispatching the join directly.
            if (state.isMonetized) {
                openStoppageActivity(
                    JoinNowStoppageData(
                        state.isMonetized,
                        state.isFreeTrial,
                        "sl_banner_paywall",
                        state.shouldShowDeductionInfo,
                        state.endTime,
                    ),
                )
            } else {
                viewModel.dispatch(
                    EventState.JoinNowClicked(
                        state.eventId,
                        state.shouldShowDeductionInfo,
                        state.endTime,
                    ),
                )
            }
        }
        binding.root.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.scopeOf().launch {
                        startTimer(binding, parent.scopeOf(), state, eventCardTimer)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Detaching stops the ticks, so texts are not bound into a view that is off
                    // screen.
                    job?.cancel()
                }
            },
        )

        val scene = Scene(parent, binding.root)
        // The entry animation depends on the render flags shared through the fragment's companion.
        if (FenteRioRealTimeMatchesBannerFragment.isFirstRender && FenteRioRealTimeMatchesBannerFragment.hasPlayed.not()) {
            // The flag is cleared before animating, so only the first render gets this transition.
            FenteRioRealTimeMatchesBannerFragment.isFirstRender = false
            TransitionManager.go(scene, TransitionFactory().create())
        } else if (FenteRioRealTimeMatchesBannerFragment.hasPlayed) {
            parent.scopeOf().launch {
                TransitionManager.go(
                    scene,
                    Fade(Fade.IN).apply { duration = 1400 },
                )
                // Reset once the fade has run, so later renders take the plain enter path.
                FenteRioRealTimeMatchesBannerFragment.hasPlayed = false
            }
        } else {
            scene.enter()
        }
    }
}
