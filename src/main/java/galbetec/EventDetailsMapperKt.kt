/*
 * Converts the event-details network response into the UI model, or into null when the response
 * lacks its event, member or activity info section, so callers never get a partly filled model.
 */
package galbetec

import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioEventDetailsWidgetNetworkModel
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioCallType
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import eventdetails.EventDetailsModel
import eventdetails.EventDetailsState
import eventdetails.EventTiming

/**
 * Fields come from all three sections: event gives identity, status, links, registration flags and
 * every timing value; member gives invitation status, gender and monetization; activityInfo gives
 * images and counts. eventType is always MostRelevant whatever the response holds, and the raw
 * callType goes through FenteRioCallType.fromValue.
 */
fun FenteRioEventDetailsWidgetNetworkModel.mapToUiModel(): EventDetailsModel? {
    // Copying the properties into locals lets the null check below smart-cast them to non-null for
    // the constructor call.
    val event = event
    val member = member
    val activityInfo = activityInfo

    // If any part of the essential data is missing, return null.
    if (event == null || member == null || activityInfo == null) {
        return null
    }

    // If all parts are present, create and return the UI model using data from all objects.
    return EventDetailsModel(
        eventType = FenteRioEventType.MostRelevant.value,
        eventDetailsState = EventDetailsState(
            eventId = event.id,
            eventName = event.name,
            eventDescription = event.description,
            status = event.status,
            invitationStatus = member.invitationStatus,
            gender = member.gender,
            moderatorSessionLink = event.moderatorSessionLink,
            feedbackLink = event.feedbackUrl,
            isRegistrationClosed = event.isRegClose,
            isRegistrationFull = event.isRegFull,
            isFreeEvent = event.is_free_ticket,
            isMonetized = member.monetization,
            imageUrls = activityInfo.images,
            interested = activityInfo.interestedCount,
            interestedTxn = activityInfo.interestedDisplayCount,
            matches = activityInfo.matchesCount,
            eventTiming = EventTiming(
                dateTimeStamp = event.datetime,
                endTimeTimestamp = event.endTimeTimestamp,
                dateTimeInfo = event.dateTimeInfo,
                endTime = event.endTime,
                currentDatetime = event.currentDatetime,
                intervalDuration = event.intervalDuration,
                invitationExpireTime = event.invitationExpireTime,
                moderatorEndTime = event.moderatorEndTime,
                startDate = event.startDate,
                startTime = event.startTime,
                cancellationExpireTime = event.cancellationExpireTime
            ),
            callType = FenteRioCallType.fromValue(event.callType)
        )
    )
}
