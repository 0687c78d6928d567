/*
 * Drives a banner's state from a stream of event details and turns a join click into a launch
 * event that carries onboarding content. A Show action starts collecting event details on the disk
 * IO dispatcher, maps each one to an event state, and posts NotLive or Live with start and end
 * times in milliseconds and the event id. EventWindow actions request fresh details once the
 * current time enters the window. JoinNowClicked loads static detail-page content and emits
 * Loading, HideLoading and LaunchEvent in turn.
 */
package fenterio.banner.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.utils.AppCoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tracking.ShaadiLiveTracking as FenteRioTracking
import tracking.ShaadiLiveTrackingEvents as FenteRioTrackingEvent
import detailsmapper.ShaadiLiveDetailsMapper
import eventstate.EventState as CallLogEvents
import eventstate.EventDetailsMapperInput
import eventstate.EventStatusMapper
import eventstate.MapEventDetailsToEventState
import eventstate.TimeLeftState
import date.DateProvider
import liveaction.LiveEventAction
import base.BaseViewModel
import staticcontent.StaticContentRepository
import eventwidget.EventDetailsWidgetRepository
import java.util.concurrent.TimeUnit

class FenteRioMatchesBannerViewModel @Inject constructor(
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val fenteRioStaticContentRepository: StaticContentRepository,
    private val eventDetailsWidgetRepository: EventDetailsWidgetRepository,
    private val mapEventDetailsToEventState: MapEventDetailsToEventState,
    private val fenteRioTracking: FenteRioTracking,
    private val dateProvider: DateProvider,
) : BaseViewModel<LiveBannerState, FenteRioMatchesBannerEvent>(), EventStatusMapper {

    /**
     * Holds the running details collection so a later Show can cancel it; it is null until the
     * first Show.
     */
    private var addJob: Job? = null

    fun handleAction(action: FenteRioMatchesBannerAction) {
        when (action) {
            is FenteRioMatchesBannerAction.Show -> {
                // Cancelling first keeps a single collector, so two collections never post
                // competing states.
                addJob?.cancel()
                // The collection runs off the main thread, which is why getEventStatus posts state
                // instead of setting it.
                addJob = viewModelScope.launch(appCoroutineDispatchers.diskIO) {
                   getEventStatus()
                }
            }

            is FenteRioMatchesBannerAction.HideBanner -> state.postValue(LiveBannerState.Ended)
            is FenteRioMatchesBannerAction.JoinNowClicked -> {
                onJoinNowClicked(action.eventId, action.time)
            }
            is FenteRioMatchesBannerAction.EventWindow -> {
                val eventStart = action.start
                val eventEnd = action.end
                val now = action.now
                // Refresh event details once the current time falls inside the event window
                if (now in eventStart..eventEnd && state.value !is LiveBannerState.Live) {
                    FenteRioMatchesBannerFragment.setBannerEnabled(true)
                    viewModelScope.launch {
                        eventDetailsWidgetRepository.fetchEventDetails(action.eventId)
                    }
                }
            }
        }
    }

    private suspend fun getEventStatus() {
        // collectLatest drops the work for an older emission when a newer one arrives, and null
        // details are skipped without changing state.
        eventDetailsWidgetRepository.getEventDetails().collectLatest { eventDetails ->
            eventDetails?.let { details ->
                val eventMapper = mapEventDetailsToEventState.map(
                    EventDetailsMapperInput(
                        eventDetails = details, actionHandler = this, timestamp = dateProvider.timestamp()
                    )
                ).result()
                // The schedule values are treated as seconds and scaled, so 90 becomes 90000.
                val startTime = TimeUnit.SECONDS.toMillis(details.event().schedule().startMillis())
                val endTime = TimeUnit.SECONDS.toMillis(details.event().schedule().endMillis())
                // Only a pending pre-event state or a live state posts anything; any other mapped
                // state leaves the banner state as it was.
                if (eventMapper is CallLogEvents.PreEventState && eventMapper.timeLeft() is TimeLeftState.Pending) {
                    state.postValue(LiveBannerState.NotLive(startTime, endTime, details.event().eventId()))
                } else if (eventMapper is CallLogEvents.EventLiveState) {
                    state.postValue(LiveBannerState.Live(startTime, endTime, details.event().eventId()))
                }
            }
        }
    }

    private fun onJoinNowClicked(slot: Int, timestamp: Long) {
        // Loading is emitted before the coroutine starts, so the indicator appears while the
        // content loads.
        event.value = FenteRioMatchesBannerEvent.Loading
        viewModelScope.launch(appCoroutineDispatchers.main) {
            try {
                // first() takes one emission and then stops collecting, so later content updates
                // do not launch again.
                val content = fenteRioStaticContentRepository.getDetailPageContent().first()
                event.value = FenteRioMatchesBannerEvent.HideLoading
                sendViewState(
                    FenteRioMatchesBannerEvent.LaunchEvent(
                        eventId = slot,
                        eventName = content.eventUrl,
                        timestamp = timestamp,
                        onboardingData = FenteRioOnboardingData(
                            eventFenteRioEventOnboardingVideos = content.eventFenteRioEventOnboardingVideos,
                            shortOnboardingVideos = content.shortOnboardingVideos,
                            pastGlimpseVideos = content.pastGlimpseVideos,
                            faqDetails = ShaadiLiveDetailsMapper.toFaqDetails(content.faqs),
                            footerDetails = ShaadiLiveDetailsMapper.toFooterDetails(content.fenteRioHelplineNumber)
                        )
                    )
                )
            } catch (ex: Exception) {
                // On failure, loading is still hidden but no LaunchEvent is sent.
                event.value = FenteRioMatchesBannerEvent.HideLoading
                ex.printStackTrace()
            }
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

    /**
     * This view model is passed to the mapper as its action handler, and any actions forwarded
     * here are ignored.
     */
    override fun onAction(action: LiveEventAction) {}
}
