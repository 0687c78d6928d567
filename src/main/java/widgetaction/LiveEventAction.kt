package widgetaction

import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import eventstate.CallLogEvents

/** What a live-event widget asks its host to do. */
sealed class LiveEventAction {
    data class TrackEvent(
        val trackingEvent: String,
        val eventId: Int,
        val eventName: String,
        val eventCategory: String
    ) : LiveEventAction()

    /** The event's live window is over; the host moves it to the list of the given type. */
    data class ConfirmEvent(val eventId: Int, val eventType: FenteRioEventType) : LiveEventAction()

    data class JoinNowStoppage(val data: JoinNowStoppageData) : LiveEventAction()

    data class FyiStoppage(val data: FYIStoppageData) : LiveEventAction()

    data class StartCall(
        val eventId: Int,
        val endTime: Long,
        val paymentSource: String,
        val callType: String,
        val showDeductionText: Boolean
    ) : LiveEventAction()

    /** The event has started; the host opens the event's profile. */
    data class ViewProfile(val eventId: Int) : LiveEventAction()

    data class OpenCallLog(val postEvent: CallLogEvents.PostEventData) : LiveEventAction()
}

fun interface LiveEventActionHandler {
    fun onAction(action: LiveEventAction)
}
