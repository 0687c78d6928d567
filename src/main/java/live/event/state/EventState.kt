/*
 * Sealed states for an event flow: the data classes carry an event id and times, while Dismissed
 * is one shared object.
 */
package live.event.state

sealed class EventState {
    data class OnJoinNowClicked(
        val eventId: Int,
        val shouldShowDeductionInfo: Boolean,
        val endTime: Long
    ) : EventState()

    data class SetEventLive(val eventId: Int, private val currentTime: Long) : EventState()

    object Dismissed : EventState()

    data class EventEnd(private val eventId: Int) : EventState()
}
