/*
 * Routes banner actions to the base view model's loading and onboarding steps. The three lifecycle
 * actions reload the event state. A join-now click opens onboarding and builds a ready state from
 * the content handed back and from the click's own event id and end time.
 */
package live.event.state

import com.zalvara.android.utils.AppCoroutineDispatchers
import detailsmapper.ShaadiLiveDetailsMapper
import javax.inject.Inject
import staticcontent.StaticContentRepository
import tracking.ShaadiLiveTracking

/** The real-time live banner on the matches lists. */
class LiveEventViewModel @Inject constructor(
    states: LiveEventStates,
    staticContentRepository: StaticContentRepository,
    tracking: ShaadiLiveTracking,
    dispatchers: AppCoroutineDispatchers,
) : CurrentLiveEventViewModel<OnboardingState>(states, staticContentRepository, tracking, dispatchers) {

    /**
     * The onboarding state's eventId and endTime come from the clicked action, while eventUrl and
     * onboardingData come from the content that openOnboarding passes to the lambda; isActive is
     * always true here.
     */
    fun dispatch(action: EventState) {
        when (action) {
            // Shown again, the event's window opened or it ended: the state is read anew.
            is EventState.Dismissed, is EventState.SetEventLive, is EventState.EventEnd -> load()
            is EventState.OnJoinNowClicked -> openOnboarding(OnboardingState.Idle, OnboardingState.Hidden) { content ->
                OnboardingState.OnboardingReady(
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
