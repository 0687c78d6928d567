/*
 * Declares the waiting screen's MVI contract: the states the model publishes, the actions the
 * screen dispatches and the one-off events the screen receives.
 */
package waiting

import app.matches.delegates.WaitingItem
import com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData

/** What the waiting screen shows: nothing until its videos are in, then the video playing and the rows. */
sealed class WaitingState {
    object Loading : WaitingState()

    /**
     * autoPlay is false for the first video of a loaded list and true for a video the member
     * picked; items is rebuilt for every new video.
     */
    data class Content(val videoData: OnboardingVideoData, val autoPlay: Boolean, val items: List<WaitingItem>) : WaitingState()
}

sealed class WaitingAction {
    data class LoadVideos(val videos: List<OnboardingVideoData>) : WaitingAction()
    data class VideoSelected(val videoData: OnboardingVideoData) : WaitingAction()
    data class UpdateMatchesCount(val matchesCount: Int) : WaitingAction()
    object ShowMatchesTooltip : WaitingAction()
    object TooltipDismissed : WaitingAction()
}

sealed class WaitingEvent {
    /**
     * Sent as an event, not kept in the state, so a view that subscribes later does not get the
     * last count.
     */
    data class MatchesCountChanged(val matchesCount: Int) : WaitingEvent()
    object ShowTooltip : WaitingEvent()
    object HideTooltip : WaitingEvent()
}
