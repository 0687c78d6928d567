package eventmodel

/**
 * The member's current live event as the stoppage logic reads it. Schedule values are epoch
 * seconds, whatever their names say.
 */
class EventDetailsModel(private val event: Event, private val member: Member) {
    fun event(): Event = event
    fun member(): Member = member

    class Event(
        private val eventId: Int,
        private val hasPaywall: Boolean,
        private val schedule: Schedule,
        private val startTimeText: String?,
    ) {
        fun eventId(): Int = eventId
        /** Joining this event is behind the paywall for this member. */
        fun hasPaywall(): Boolean = hasPaywall
        fun schedule(): Schedule = schedule
        /** The start time as the event card shows it, e.g. "7:30 PM". */
        fun startTimeText(): String? = startTimeText
    }

    class Schedule(private val startMillis: Long, private val endMillis: Long) {
        fun startMillis(): Long = startMillis
        fun endMillis(): Long = endMillis
    }

    class Member(private val freeTrial: Boolean, private val subscription: Boolean) {
        /** The member may join on a free trial. */
        fun isFreeTrial(): Boolean = freeTrial
        /** The member holds passes, so joining deducts from the quota. */
        fun hasSubscription(): Boolean = subscription
    }
}
