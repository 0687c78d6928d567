/*
 * Loads the live events page once, when the view model is created, and exposes the result as MVI
 * states and one-time events. load fetches the most relevant and the confirmed event lists and
 * then the page's static content. It then sets the tab counts and publishes one EventListingState
 * built from the first upcoming event, the display items and the passes. A failed upcoming list or
 * missing content emits LoadFailed, but a state with empty or default parts is still published.
 * Tab selection goes through a replaying flow, so a collector that starts later still gets the
 * last position.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.FenteRioEventListingApi
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.EventDetailsListingAdapterStates
import domain.ShaadiLiveEventListingDomainModel
import items.DisplayItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listing.EventListingConfig
import listing.EventListingEvent
import listing.EventListingHeader
import listing.EventListingState
import mvi.MviModel
import passes.PassesInfo
import result.NetworkResult
import staticcontent.StaticContentRepository
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents

/**
 * The live events page: the member's event lists (their counts on the Upcoming and Completed
 * tabs, the next event in the header), the page's glimpses, FAQ and helpline, and the member's
 * passes. Loads once when created.
 */
class MonetizationEventListingViewModel @Inject constructor(
    private val listingApi: FenteRioEventListingApi,
    private val staticContent: StaticContentRepository,
    private val tracking: ShaadiLiveTracking,
) : ViewModel(), MviModel<EventListingState, EventListingEvent> {

    /** How many events the Upcoming (future) and Completed (past) tabs hold. */
    data class CountsData(val future: Int, val past: Int)

    /**
     * Starts as null so that states emits nothing until load has published a state.
     */
    private val stateFlow = MutableStateFlow<EventListingState?>(null)
    override val states: Flow<EventListingState> = stateFlow.filterNotNull()

    /**
     * There is no replay, so an event emitted while nothing collects is not kept for a later
     * collector.
     */
    private val eventFlow = MutableSharedFlow<EventListingEvent>(extraBufferCapacity = 8)
    override val events: Flow<EventListingEvent> = eventFlow

    private val counts = MutableStateFlow(CountsData(0, 0))
    val countsDataFlow: StateFlow<CountsData> = counts

    /**
     * replay = 1 keeps the last selected position for a collector that subscribes later.
     */
    private val tabPosition = MutableSharedFlow<Int>(replay = 1)
    val tabPositionFlow: SharedFlow<Int> = tabPosition

    init {
        viewModelScope.launch { load() }
    }

    /** Shows the tab at [position] (0 upcoming, 1 completed). */
    fun selectPosition(position: Int) {
        tabPosition.tryEmit(position)
    }

    fun trackEvent(name: String) {
        tracking.track(ShaadiLiveTrackingEvents.FenteRioTrackingEvent(name, null))
    }

    private suspend fun load() {
        // The two lists are fetched one after the other, then the content. A failed content read
        // becomes null instead of throwing.
        val upcoming = listingApi.fetch(FenteRioEventType.MostRelevant.value, PAGE_SIZE)
        val confirmed = listingApi.fetch(FenteRioEventType.Confirmed.value, PAGE_SIZE)
        val content = runCatching { staticContent.getDetailPageContent().first() }.getOrNull()
        // Uses the error's reason when the upcoming list failed; when only the content is missing,
        // or the result is neither Success nor Error, the reason is "content". Loading carries on
        // either way.
        if (upcoming !is NetworkResult.Success || content == null) {
            eventFlow.tryEmit(EventListingEvent.LoadFailed((upcoming as? NetworkResult.Error)?.error?.reason ?: "content"))
        }
        val upcomingEvents = (upcoming as? NetworkResult.Success<ShaadiLiveEventListingDomainModel>)?.data
        // Times are epoch seconds: a confirmed event whose endTime is before now counts as past,
        // so endTime 1000 with now 1500 is past. Only the events in the fetched confirmed list are
        // counted.
        val nowSeconds = System.currentTimeMillis() / 1000
        val past = (confirmed as? NetworkResult.Success<ShaadiLiveEventListingDomainModel>)?.data?.events
            ?.count { it.endTime < nowSeconds } ?: 0
        // The Upcoming count is the server's totalCount, while Completed is counted locally; a
        // failed fetch gives 0 for either.
        counts.value = CountsData(upcomingEvents?.totalCount ?: 0, past)

        // The header shows the first upcoming event. With none, its name, date and status are
        // empty; venue and city are always empty.
        val next = upcomingEvents?.events?.firstOrNull()
        val helpline = content?.fenteRioHelplineNumber.orEmpty()
        stateFlow.value = EventListingState(
            displayItems = displayItems(content),
            header = EventListingHeader(
                eventName = next?.name.orEmpty(),
                eventDate = next?.let { DATE_FORMAT.format(Date(it.startTime * 1000)) }.orEmpty(),
                venue = "",
                city = "",
                config = EventListingConfig(helpline),
                status = next?.status.orEmpty(),
            ),
            passes = content?.passes?.let { PassesInfo(it.left, it.total) },
        )
    }

    /**
     * The listing-details item always comes first. Glimpses, FAQ and footer follow in that order,
     * only when the content loaded and that part is non-empty. The footer needs a non-blank
     * helpline, while the header takes the helpline even when it is empty.
     */
    private fun displayItems(content: FenteRioDetailPageContentResponse?): List<DisplayItem> = buildList {
        add(EventDetailsListingAdapterStates.EventListingDetails(this@MonetizationEventListingViewModel))
        if (content == null) return@buildList
        if (content.pastGlimpseVideos.isNotEmpty()) {
            add(EventDetailsListingAdapterStates.FenteRioPastEventGlimpse(content.pastGlimpseVideos))
        }
        if (content.faqs.isNotEmpty()) {
            add(EventDetailsListingAdapterStates.FenteRioFAQDetails(content.faqs.map { it.question to it.answer }))
        }
        content.fenteRioHelplineNumber?.takeIf { it.isNotBlank() }?.let {
            add(EventDetailsListingAdapterStates.FenteRioFooterDetails(it))
        }
    }

    private companion object {
        const val PAGE_SIZE = "20"
        /**
         * Formats the next event's start, converted from seconds to milliseconds, in the default
         * time zone, giving for example "5 Mar, 7:30 PM".
         */
        val DATE_FORMAT = SimpleDateFormat("d MMM, h:mm a", Locale.ENGLISH)
    }
}
