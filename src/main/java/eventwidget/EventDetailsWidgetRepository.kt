package eventwidget

import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.FenteRioEventDetailsWidgetApi
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioEventDetailsWidgetNetworkModel
import eventmodel.EventDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.NetworkResult

/** The member's current live event from the widget endpoint. */
class EventDetailsWidgetRepository(private val api: FenteRioEventDetailsWidgetApi) {

    /** Emits the event once per collection; null when the member has no event or the request failed. */
    fun getEventDetails(): Flow<EventDetailsModel?> = flow {
        emit((api.fetch() as? NetworkResult.Success)?.data?.toEventDetails())
    }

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
