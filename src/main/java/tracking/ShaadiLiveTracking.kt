package tracking

import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioCTAReferrer

/** Sends the live-event analytics events. */
interface ShaadiLiveTracking {
    fun track(event: ShaadiLiveTrackingEvents)
}

sealed class ShaadiLiveTrackingEvents {
    /** A named live-event event, tied to the event with this id when there is one. */
    data class FenteRioTrackingEvent(val name: String, val eventId: Int?) : ShaadiLiveTrackingEvents()

    /** A call to action of the live-event surfaces, with the surface it was tapped on. */
    data class Cta(val name: String, val referrer: FenteRioCTAReferrer) : ShaadiLiveTrackingEvents()
}
