package live.event.state

import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.FenteRioEventDetailsWidgetApi
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioEventDetailsWidgetNetworkModel
import date.DateProvider
import eventstate.CallLogEvents
import eventstate.TimeLeftState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import result.NetworkResult
import widgetaction.LiveEventActionHandler

/**
 * The member's current live event from the widget endpoint, as the real-time cards show it: before
 * its start a pre-event state, from start to end (both inclusive) a live state, after it a closed
 * state; with no event, or when the request fails, an empty state.
 */
class LiveEventStates @Inject constructor(
    private val api: FenteRioEventDetailsWidgetApi,
    private val dateProvider: DateProvider,
) {

    suspend fun current(handler: LiveEventActionHandler): CallLogEvents {
        val model = (api.fetch() as? NetworkResult.Success)?.data
        val event = model?.event ?: return CallLogEvents.EmptyState(NO_EVENT)
        val member = model.member ?: return CallLogEvents.EmptyState(event.id)
        val now = dateProvider.timestamp()
        val start = TimeUnit.SECONDS.toMillis(event.datetime)
        val end = TimeUnit.SECONDS.toMillis(event.endTimeTimestamp)
        // The member is asked first (the FYI card) until the invitation is accepted.
        val showStoppage = member.invitationStatus != ACCEPTED
        return when {
            now < start -> CallLogEvents.PreEventState(
                eventId = event.id,
                eventName = event.name.orEmpty(),
                eventCategory = event.description.orEmpty(),
                rsvpCount = model.activityInfo?.interestedCount ?: 0,
                rsvpImageUrls = model.activityInfo?.images.orEmpty(),
                timeLeft = timeLeft(start - now),
                startTime = start,
                showStoppage = showStoppage,
                isMonetized = member.monetization,
                paymentSource = PAYMENT_SOURCE,
                actionHandler = handler,
                endTime = end,
                isFreeTrial = member.freeTrial,
                statusArg = event.startTime,
            )
            now <= end -> CallLogEvents.EventLiveState(
                eventId = event.id,
                eventName = event.name.orEmpty(),
                eventCategory = event.description.orEmpty(),
                endTime = end,
                showStoppage = showStoppage,
                isMonetized = member.monetization,
                showDeductionText = member.hasSubscription,
                paymentSource = PAYMENT_SOURCE,
                callType = event.callType.orEmpty(),
                actionHandler = handler,
                isFreeTrial = member.freeTrial,
            )
            else -> CallLogEvents.ClosedState(event.id, event.name.orEmpty())
        }
    }

    /** A day or more before the start counts in whole days; less than that is a countdown. */
    private fun timeLeft(millisLeft: Long): TimeLeftState {
        val days = TimeUnit.MILLISECONDS.toDays(millisLeft)
        return if (days >= 1) TimeLeftState.DaysLeft(days.toInt()) else TimeLeftState.Pending
    }

    private companion object {
        const val NO_EVENT = 0
        const val ACCEPTED = "accepted"
        const val PAYMENT_SOURCE = "sl_realtime_widget"
    }
}
