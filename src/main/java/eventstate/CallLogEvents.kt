package eventstate

import widgetaction.LiveEventActionHandler

/**
 * The state of one live event as its widget shows it; eventId keys the widget's presenter. Times
 * are epoch milliseconds, and actionHandler receives the widget's clicks and timer actions.
 */
sealed class CallLogEvents {
    abstract val eventId: Int

    data class PreEventState(
        override val eventId: Int,
        val eventName: String,
        val eventCategory: String,
        val rsvpCount: Int,
        val rsvpImageUrls: List<String>,
        val timeLeft: TimeLeftState,
        val startTime: Long,
        val showStoppage: Boolean,
        val isMonetized: Boolean,
        val paymentSource: String,
        /** The end of the event, in epoch milliseconds. */
        val endTime: Long = 0L,
        /** The member may join on a free trial. */
        val isFreeTrial: Boolean = false,
        /** The start as the cards show it, e.g. "7:30 PM". */
        val statusArg: String? = null,
        val actionHandler: LiveEventActionHandler
    ) : CallLogEvents() {
        /** Within a day of the start, when the cards count down rather than show days. */
        fun isActive(): Boolean = timeLeft is TimeLeftState.Pending
    }

    data class EventLiveState(
        override val eventId: Int,
        val eventName: String,
        val eventCategory: String,
        val endTime: Long,
        val showStoppage: Boolean,
        val isMonetized: Boolean,
        val showDeductionText: Boolean,
        val paymentSource: String,
        val callType: String,
        /** The member may join on a free trial. */
        val isFreeTrial: Boolean = false,
        val actionHandler: LiveEventActionHandler
    ) : CallLogEvents()

    /** The member said yes; the widget counts down to startTime. */
    data class AfterEventState(
        override val eventId: Int,
        val startTime: Long,
        val actionHandler: LiveEventActionHandler
    ) : CallLogEvents()

    data class EmptyState(override val eventId: Int) : CallLogEvents()

    data class UpcomingState(override val eventId: Int, val eventName: String) : CallLogEvents()

    data class PostEventData(
        override val eventId: Int,
        val eventDate: String,
        val eventName: String,
        val eventThumbnailUrl: String?,
        val eventTime: String,
        val eventDesc: String,
        val actionHandler: LiveEventActionHandler
    ) : CallLogEvents()

    data class ReplayState(override val eventId: Int, val eventName: String) : CallLogEvents()

    data class ClosedState(override val eventId: Int, val eventName: String) : CallLogEvents()
}
