/*
 * Holds the waiting screen's state and one-off events for an MVI view. dispatch turns each
 * WaitingAction into either a new WaitingState on the state flow or a WaitingEvent on the event
 * flow. The list from LoadVideos is kept in a field and read again by items, so a later
 * VideoSelected builds its rows from the last loaded list. The tracking methods pass straight to
 * ShaadiLiveTracking and change no state.
 */
package waiting

import androidx.lifecycle.ViewModel
import app.matches.delegates.WaitingItem
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioTrackingEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import mvi.MviModel
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents

/**
 * The live-event waiting screen: the past events' videos (the first plays when loaded, a picked one
 * plays at once), the rows under them, the matches tooltip and the waiting matches' count.
 */
class ShaadiLiveWaitingViewModel @Inject constructor(
    private val tracking: ShaadiLiveTracking,
) : ViewModel(), MviModel<WaitingState, WaitingEvent> {

    /**
     * Starts at Loading and stays there until a non-empty list is loaded or a video is picked.
     */
    private val stateFlow = MutableStateFlow<WaitingState>(WaitingState.Loading)
    override val states: Flow<WaitingState> = stateFlow

    /**
     * With no replay and no collector, tryEmit drops the event, so events sent before the view
     * collects are lost. While a collector is slow, 8 events can wait in the buffer; past that,
     * tryEmit returns false and the event is dropped.
     */
    private val eventFlow = MutableSharedFlow<WaitingEvent>(extraBufferCapacity = 8)
    override val events: Flow<WaitingEvent> = eventFlow

    private var videos: List<com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData> = emptyList()

    fun dispatch(action: WaitingAction) {
        when (action) {
            is WaitingAction.LoadVideos -> {
                videos = action.videos
                // An empty list leaves the state unchanged; otherwise the first video is shown
                // with autoPlay false.
                videos.firstOrNull()?.let { stateFlow.value = WaitingState.Content(it, false, items(it)) }
            }
            is WaitingAction.VideoSelected ->
                stateFlow.value = WaitingState.Content(action.videoData, true, items(action.videoData))
            is WaitingAction.UpdateMatchesCount -> eventFlow.tryEmit(WaitingEvent.MatchesCountChanged(action.matchesCount))
            WaitingAction.ShowMatchesTooltip -> eventFlow.tryEmit(WaitingEvent.ShowTooltip)
            WaitingAction.TooltipDismissed -> eventFlow.tryEmit(WaitingEvent.HideTooltip)
        }
    }

    /**
     * The enum constant's name is lowercased, so a constant named JOIN_NOW would be sent as
     * join_now.
     */
    fun trackEvent(event: FenteRioTrackingEvents, eventId: String) = trackEventByName(event.name.lowercase(), eventId)

    fun trackEventByName(name: String, eventId: String) {
        // An eventId that is not an integer, such as "abc", is sent as null instead of throwing.
        tracking.track(ShaadiLiveTrackingEvents.FenteRioTrackingEvent(name, eventId.toIntOrNull()))
    }

    /** The playing video's title and the count of past events, the waiting matches, the videos and the tips. */
    private fun items(playing: com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData): List<WaitingItem> =
        listOf(
            WaitingItem.FenteRioWaitingVideoInfo(playing.title, "${videos.size} glimpses of past events"),
            WaitingItem.WaitingMatches,
            WaitingItem.FenteRioPastEventsDetails(videos),
            WaitingItem.DuringEventTips,
        )
}
