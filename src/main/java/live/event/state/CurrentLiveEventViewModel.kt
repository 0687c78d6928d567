package live.event.state

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.utils.AppCoroutineDispatchers
import eventstate.CallLogEvents
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import staticcontent.StaticContentRepository
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents
import widgetaction.LiveEventAction
import widgetaction.LiveEventActionHandler

/**
 * The member's current live event as a card state, and the onboarding before joining it, for the
 * banner and the event card. The card's clicks reach the screen directly; the card states' handler
 * only tracks.
 */
abstract class CurrentLiveEventViewModel<E>(
    private val states: LiveEventStates,
    private val staticContentRepository: StaticContentRepository,
    private val tracking: ShaadiLiveTracking,
    private val dispatchers: AppCoroutineDispatchers,
) : BaseViewModel<CallLogEvents, E>(), LiveEventActionHandler {

    fun trackEvent(eventName: String, eventId: Int) {
        tracking.track(ShaadiLiveTrackingEvents.FenteRioTrackingEvent(eventName, eventId))
    }

    override fun onAction(action: LiveEventAction) {
        if (action is LiveEventAction.TrackEvent) trackEvent(action.trackingEvent, action.eventId)
    }

    protected fun load() {
        viewModelScope.launch(dispatchers.main) {
            state.value = withContext(dispatchers.networkIO) { states.current(this@CurrentLiveEventViewModel) }
        }
    }

    /** [loading] shows until the onboarding content is in; without it the member stays here. */
    protected fun openOnboarding(loading: E, loaded: E, ready: (FenteRioDetailPageContentResponse) -> E) {
        event.value = loading
        viewModelScope.launch(dispatchers.main) {
            val content = runCatching {
                withContext(dispatchers.networkIO) { staticContentRepository.getDetailPageContent().first() }
            }.getOrNull()
            event.value = loaded
            if (content != null) event.value = ready(content)
        }
    }
}
