/*
 * Plain data holders for the event details card. The model pairs the list name with the event's
 * state, and the state nests its times and texts in EventTiming. Equality and copies come from the
 * data classes.
 */
package eventdetails

import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioCallType

/** What the event details card shows; eventType is the list the event is shown in. */
data class EventDetailsModel(
    val eventType: String,
    val eventDetailsState: EventDetailsState,
)

/**
 * Text fields and imageUrls may be null, while the flags, counts, eventTiming and callType are
 * always set.
 */
data class EventDetailsState(
    val eventId: Int,
    val eventName: String?,
    val eventDescription: String?,
    val status: String?,
    val invitationStatus: String?,
    val gender: String?,
    val moderatorSessionLink: String?,
    val feedbackLink: String?,
    val isRegistrationClosed: Boolean,
    val isRegistrationFull: Boolean,
    val isFreeEvent: Boolean,
    val isMonetized: Boolean,
    val imageUrls: List<String>?,
    val interested: Int,
    val interestedTxn: String?,
    val matches: Int,
    val eventTiming: EventTiming,
    val callType: FenteRioCallType,
)

/** The event's times (epoch seconds) and their display texts. */
data class EventTiming(
    val dateTimeStamp: Long,
    val endTimeTimestamp: Long,
    val dateTimeInfo: String?,
    val endTime: String?,
    val currentDatetime: Long,
    val intervalDuration: Long,
    val invitationExpireTime: Long,
    val moderatorEndTime: Long,
    val startDate: String?,
    val startTime: String?,
    val cancellationExpireTime: Long,
)
