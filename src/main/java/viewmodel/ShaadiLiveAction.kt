package viewmodel

/** What the real-time event card asks of its view model. */
sealed class ShaadiLiveAction {
    /** The card's screen is shown again: the event's state is read anew. */
    object Resume : ShaadiLiveAction()

    /** The pre-event countdown reached the event's window at time (epoch milliseconds). */
    data class Timer(val eventId: Int, val time: Long) : ShaadiLiveAction()

    /** The live event's time is over. */
    object TimerExpired : ShaadiLiveAction()

    data class JoinNow(val eventId: Int, val showDeductionQuota: Boolean, val endTime: Long) : ShaadiLiveAction()
}
