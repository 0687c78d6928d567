package live.event.state

import androidx.lifecycle.viewModelScope
import com.zalvara.android.utils.AppCoroutineDispatchers
import detailsmapper.ShaadiLiveDetailsMapper
import eventstate.CallLogEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseViewModel
import staticcontent.StaticContentRepository
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents
import widgetaction.LiveEventAction
import widgetaction.LiveEventActionHandler

/**
 * The real-time live banner on the matches lists: the member's current event as a card state, and
 * the onboarding before joining it. The banner's clicks reach the screen directly; the card states'
 * handler only tracks.
 */
class LiveEventViewModel @Inject constructor(
    private val states: LiveEventStates,
    private val staticContentRepository: StaticContentRepository,
    private val tracking: ShaadiLiveTracking,
    private val dispatchers: AppCoroutineDispatchers,
) : BaseViewModel<CallLogEvents, OnboardingState>(), LiveEventActionHandler {

    fun dispatch(action: EventState) {
        when (action) {
            // Shown again, the event's window opened or it ended: the state is read anew.
            is EventState.Dismissed, is EventState.SetEventLive, is EventState.EventEnd -> load()
            is EventState.OnJoinNowClicked -> joinNow(action)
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
            state.value = withContext(dispatchers.networkIO) { states.current(this@LiveEventViewModel) }
        }
    }

    /** Progress shows until the onboarding content is in; without it the member stays here. */
    private fun joinNow(action: EventState.OnJoinNowClicked) {
        event.value = OnboardingState.Idle
        viewModelScope.launch(dispatchers.main) {
            val content = runCatching {
                withContext(dispatchers.networkIO) { staticContentRepository.getDetailPageContent().first() }
            }.getOrNull()
            event.value = OnboardingState.Hidden
            if (content != null) {
                event.value = OnboardingState.OnboardingReady(
                    eventId = action.eventId,
                    eventUrl = content.eventUrl,
                    onboardingData = ShaadiLiveDetailsMapper.toOnboardingData(content),
                    isActive = true,
                    endTime = action.endTime,
                )
            }
        }
    }
}
