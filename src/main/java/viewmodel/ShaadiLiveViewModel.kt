package viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zalvara.android.utils.AppCoroutineDispatchers
import detailsmapper.ShaadiLiveDetailsMapper
import eventstate.CallLogEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.event.state.LiveEventStates
import staticcontent.StaticContentRepository
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents
import widgetaction.LiveEventAction
import widgetaction.LiveEventActionHandler

/**
 * The real-time event card of the event listing: the member's current event as a card state, and
 * the onboarding before joining it. The card's clicks reach the screen directly; the card states'
 * handler only tracks.
 */
class ShaadiLiveViewModel @Inject constructor(
    private val states: LiveEventStates,
    private val staticContentRepository: StaticContentRepository,
    private val tracking: ShaadiLiveTracking,
    private val dispatchers: AppCoroutineDispatchers,
) : BaseViewModel<CallLogEvents, ShaadiLiveEvent>(), LiveEventActionHandler {

    fun dispatch(action: ShaadiLiveAction) {
        when (action) {
            // Shown again, the countdown reached the start or the event ended: read the state anew.
            is ShaadiLiveAction.Resume, is ShaadiLiveAction.Timer, is ShaadiLiveAction.TimerExpired -> load()
            is ShaadiLiveAction.JoinNow -> joinNow(action)
        }
    }

    fun trackEvent(eventName: String, eventId: Int) {
        tracking.track(ShaadiLiveTrackingEvents.FenteRioTrackingEvent(eventName, eventId))
    }

    override fun onAction(action: LiveEventAction) {
        if (action is LiveEventAction.TrackEvent) trackEvent(action.trackingEvent, action.eventId)
    }

    private fun load() {
        viewModelScope.launch(dispatchers.main) {
            state.value = withContext(dispatchers.networkIO) { states.current(this@ShaadiLiveViewModel) }
        }
    }

    /**
     * Progress shows until the onboarding content is in; without it the member stays here. The
     * event opens under the live card's title, timed by its end, as the join-now stoppage opens it.
     */
    private fun joinNow(action: ShaadiLiveAction.JoinNow) {
        val title = (state.value as? CallLogEvents.EventLiveState)?.eventName.orEmpty()
        event.value = ShaadiLiveEvent.ShowLoading
        viewModelScope.launch(dispatchers.main) {
            val content = runCatching {
                withContext(dispatchers.networkIO) { staticContentRepository.getDetailPageContent().first() }
            }.getOrNull()
            event.value = ShaadiLiveEvent.HideLoading
            if (content != null) {
                event.value = ShaadiLiveEvent.ShowLiveEvent(
                    id = action.eventId,
                    title = title,
                    onboardingData = ShaadiLiveDetailsMapper.toOnboardingData(content),
                    isLive = true,
                    startTime = action.endTime,
                )
            }
        }
    }
}
