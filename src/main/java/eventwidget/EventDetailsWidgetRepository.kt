package eventwidget

import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.FenteRioEventDetailsWidgetApi
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioEventDetailsWidgetNetworkModel
import eventmodel.EventDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import result.NetworkResult

/** The member's current live event from the widget endpoint. */
class EventDetailsWidgetRepository(private val api: FenteRioEventDetailsWidgetApi) {

    private val refreshes = MutableSharedFlow<EventDetailsModel?>(extraBufferCapacity = 1)

    /**
     * Emits the event on collection and again after each [fetchEventDetails]; null when the member
     * has no event or the request failed.
     */
    fun getEventDetails(): Flow<EventDetailsModel?> = flow {
        emit(load())
        emitAll(refreshes)
    }

    /**
     * Loads the member's current event again, as event [eventId]'s window opens, and hands it to
     * every running collection of [getEventDetails].
     */
    suspend fun fetchEventDetails(@Suppress("UNUSED_PARAMETER") eventId: Int) {
        refreshes.emit(load())
    }

    private suspend fun load(): EventDetailsModel? =
        (api.fetch() as? NetworkResult.Success)?.data?.toEventDetails()

    private fun FenteRioEventDetailsWidgetNetworkModel.toEventDetails(): EventDetailsModel? {
        val event = event ?: return null
        val member = member ?: return null
        return EventDetailsModel(
            EventDetailsModel.Event(
                eventId = event.id,
                hasPaywall = member.monetization,
                schedule = EventDetailsModel.Schedule(event.datetime, event.endTimeTimestamp),
                startTimeText = event.startTime,
            ),
            EventDetailsModel.Member(member.freeTrial, member.hasSubscription),
        )
    }
}
