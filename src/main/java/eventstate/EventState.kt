package eventstate

import date.DateProvider
import eventmodel.EventDetailsModel
import java.util.concurrent.TimeUnit
import liveaction.LiveEventAction

/** Takes the actions that members do on the widgets of an event state. */
interface EventStatusMapper {
    fun onAction(action: LiveEventAction)
}

/** timestamp: the moment to judge the event at, in epoch milliseconds; null for now. */
class EventDetailsMapperInput(
    val eventDetails: EventDetailsModel,
    val actionHandler: EventStatusMapper,
    val timestamp: Long? = null,
)

/** Where an event stands for the member at one moment. */
sealed class EventState(private val details: EventDetailsModel, val actionHandler: EventStatusMapper) {
    /** The event's start as the cards show it. */
    fun slug(): String? = details.event().startTimeText()
    fun isEligible(): Boolean = details.member().isFreeTrial()
    fun hasSubscription(): Boolean = details.member().hasSubscription()

    class PreEventState(
        details: EventDetailsModel,
        handler: EventStatusMapper,
        private val timeLeft: TimeLeftState = TimeLeftState.Pending,
    ) : EventState(details, handler) {
        /** How far off the start is, from the moment the state was judged at. */
        fun timeLeft(): TimeLeftState = timeLeft
    }
    class EventLiveState(details: EventDetailsModel, handler: EventStatusMapper) : EventState(details, handler)
    class EventEndedState(details: EventDetailsModel, handler: EventStatusMapper) : EventState(details, handler)
}

class EventStateResult(private val state: EventState) {
    fun result(): EventState = state
}

/** Before the start: pre-event; from start to end, both inclusive: live; after the end: ended. */
class MapEventDetailsToEventState(private val dateProvider: DateProvider) {
    fun map(input: EventDetailsMapperInput): EventStateResult {
        val now = input.timestamp?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: dateProvider.now()
        val details = input.eventDetails
        val schedule = details.event().schedule()
        val state = when {
            now < schedule.startMillis() ->
                EventState.PreEventState(details, input.actionHandler, timeLeft(schedule.startMillis() - now))
            now <= schedule.endMillis() -> EventState.EventLiveState(details, input.actionHandler)
            else -> EventState.EventEndedState(details, input.actionHandler)
        }
        return EventStateResult(state)
    }

    /** A day or more before the start counts in whole days; less than that is a countdown. */
    private fun timeLeft(secondsLeft: Long): TimeLeftState {
        val days = TimeUnit.SECONDS.toDays(secondsLeft)
        return if (days >= 1) TimeLeftState.DaysLeft(days.toInt()) else TimeLeftState.Pending
    }
}
