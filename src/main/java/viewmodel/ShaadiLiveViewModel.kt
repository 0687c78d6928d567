package viewmodel

import com.zalvara.android.utils.AppCoroutineDispatchers
import detailsmapper.ShaadiLiveDetailsMapper
import eventstate.CallLogEvents
import javax.inject.Inject
import live.event.state.CurrentLiveEventViewModel
import live.event.state.LiveEventStates
import staticcontent.StaticContentRepository
import tracking.ShaadiLiveTracking

/** The real-time event card of the event listing. */
class ShaadiLiveViewModel @Inject constructor(
    states: LiveEventStates,
    staticContentRepository: StaticContentRepository,
    tracking: ShaadiLiveTracking,
    dispatchers: AppCoroutineDispatchers,
) : CurrentLiveEventViewModel<ShaadiLiveEvent>(states, staticContentRepository, tracking, dispatchers) {

    fun dispatch(action: ShaadiLiveAction) {
        when (action) {
            // Shown again, the countdown reached the start or the event ended: read the state anew.
            is ShaadiLiveAction.Resume, is ShaadiLiveAction.Timer, is ShaadiLiveAction.TimerExpired -> load()
            is ShaadiLiveAction.JoinNow -> joinNow(action)
        }
    }

    /** The event opens under the live card's title, timed by its end, as the join-now stoppage opens it. */
    private fun joinNow(action: ShaadiLiveAction.JoinNow) {
        val title = (state.value as? CallLogEvents.EventLiveState)?.eventName.orEmpty()
        openOnboarding(ShaadiLiveEvent.ShowLoading, ShaadiLiveEvent.HideLoading) { content ->
            ShaadiLiveEvent.ShowLiveEvent(
                id = action.eventId,
                title = title,
                onboardingData = ShaadiLiveDetailsMapper.toOnboardingData(content),
                isLive = true,
                startTime = action.endTime,
            )
        }
    }
}
