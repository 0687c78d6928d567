package tracking

/** Sends the live-event analytics events. */
interface ShaadiLiveTracking {
    fun track(event: ShaadiLiveTrackingEvents)
}

sealed class ShaadiLiveTrackingEvents {
    /** A named live-event event, tied to the event with this id when there is one. */
    data class FenteRioTrackingEvent(val name: String, val eventId: Int?) : ShaadiLiveTrackingEvents()
}
