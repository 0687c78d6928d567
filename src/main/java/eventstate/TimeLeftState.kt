package eventstate

/** How far off an event's start is: whole days, shown as text, or less, shown as a countdown. */
sealed class TimeLeftState {
    data class DaysLeft(val days: Int) : TimeLeftState()

    object Pending : TimeLeftState()
}
