package fenterio.banner.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mz.FenteRioTracking
import mz.FenteRioTrackingEvent
import o00.toHelplineNumber
import o00.toOnboardingFaqs
import r20.CallLogEvents
import r20.EventDetailsMapperInput
import r20.EventStatusMapper
import r20.MapEventDetailsToEventState
import r20.TimeLeftState
import ri0.DateProvider
import w00.LiveEventAction
import yo0.BaseViewModel
import zy.StaticContentRepository
import bz.EventDetailsWidgetRepository

/**
 * Maps the latest event details to banner state and starts the onboarding navigation. It passes
 * itself as the user status extractor to the mapper.
 */
class FenteRioMatchesBannerViewModel(
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val fenteRioStaticContentRepository: StaticContentRepository,
    private val eventDetailsWidgetRepository: EventDetailsWidgetRepository,
    private val mapEventDetailsToEventState: MapEventDetailsToEventState,
    private val fenteRioTracking: FenteRioTracking,
    private val dateProvider: DateProvider,
) : BaseViewModel<LiveBannerState, FenteRioMatchesBannerEvent>(), EventStatusMapper {

    private var addJob: Job? = null

    fun handleAction(action: FenteRioMatchesBannerAction) {
        when (action) {
            is FenteRioMatchesBannerAction.Add -> {
                // Cancel the previous collector so repeated Add actions leave only one
                // subscription to the event details.
                addJob?.cancel()
                addJob = viewModelScope.launch(appCoroutineDispatchers.diskIO) {
                   getEventStatus()
                }
            }

            is FenteRioMatchesBannerAction.HideBanner -> state.postValue(LiveBannerState.Hidden)
            is FenteRioMatchesBannerAction.JoinNowClicked -> {
                onJoinNowClicked(action.slot, action.timestamp)
            }
            is FenteRioMatchesBannerAction.EventWindow -> {
                val eventStart = action.start
                val eventEnd = action.end
                val now = action.now
                // Refresh event details once the current time falls inside the event window
                if (now in eventStart..eventEnd && state.value !is LiveBannerState.Live) {
                    FenteRioMatchesBannerFragment.setLiveWindowOpen(true)
                    viewModelScope.launch {
                        eventDetailsWidgetRepository.fetchEventDetails(action.eventId)
                    }
                }
            }
        }
    }

    private suspend fun getEventStatus() {
        // collectLatest drops the mapping of an older emission when a newer one arrives. Null
        // details leave the banner state unchanged.
        eventDetailsWidgetRepository.getEventDetails().collectLatest { eventDetails ->
            eventDetails?.let { details ->
                val eventMapper = mapEventDetailsToEventState.map(
                    EventDetailsMapperInput(
                        eventDetails = details, userStatusExtractor = this, now = dateProvider.now()
                    )
                ).mapToStatus()
                val startTime = details.event.schedule.startTime
                val endTime = details.event.schedule.endTime
                // PreEvent is posted only while time left is Pending. Any other mapped status
                // posts nothing and keeps the last state.
                if (eventMapper is CallLogEvents.PreEventState && eventMapper.timeLeft is TimeLeftState.Pending) {
                    // postValue is used because this runs on the diskIO dispatcher, not the main
                    // thread.
                    state.postValue(LiveBannerState.PreEvent(startTime, endTime, details.event.id))
                } else if (eventMapper is CallLogEvents.EventLiveState) {
                    state.postValue(LiveBannerState.Live(startTime, endTime, details.event.id))
                }
            }
        }
    }

    private fun onJoinNowClicked(slot: Int, timestamp: Long) {
        // Progress is shown before the launch and hidden only after the content arrives.
        event.value = FenteRioMatchesBannerEvent.ShowProgress
        try {
            viewModelScope.launch(appCoroutineDispatchers.main) {
                // first() takes the current content once and ignores later updates.
                val content = fenteRioStaticContentRepository.getDetailPageContent().first()
                event.value = FenteRioMatchesBannerEvent.HideProgress
                dispatchEvent(
                    FenteRioMatchesBannerEvent.NavigateToOnboarding(
                        slot = slot,
                        eventId = content.eventUrl,
                        onboardingTime = timestamp,
                        onboardingData = FenteRioOnboardingData(
                            eventFenteRioOnboardingVideos = content.eventFenteRioEventOnboardingVideos,
                            shortOnboardingVideos = content.shortOnboardingVideos,
                            pastGlimpseVideos = content.pastGlimpseVideos,
                            faqs = content.faqs.toOnboardingFaqs(),
                            helplineNumber = content.fenteRioHelplineNumber.toHelplineNumber()
                        )
                    )
                )
            }
        } catch (ex: Exception) {
            event.value = FenteRioMatchesBannerEvent.HideProgress
            ex.printStackTrace()
        }
    }

    /**
     * The referrer defaults to WELLAVEL_RAT when the caller passes none.
     */
    fun trackEvent(
        eventName: String,
        referrer: FenteRioCTAReferrer = FenteRioCTAReferrer.WELLAVEL_RAT
    ) {
        fenteRioTracking.track(FenteRioTrackingEvent.Cta(eventName, referrer))
    }

    override fun onLiveEventAction(action: LiveEventAction) {}
}
