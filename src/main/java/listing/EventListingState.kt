package listing

import items.DisplayItem
import passes.PassesInfo

/** The live events page's settings that its header carries: the helpline members call. */
data class EventListingConfig(val fenteRioHelplineNumber: String)

/** The page's header: the next event's name, date, venue and city, the config and its status. */
data class EventListingHeader(
    val eventName: String,
    val eventDate: String,
    val venue: String,
    val city: String,
    val config: EventListingConfig,
    val status: String,
)

/** What the live events page shows: its rows, header and the member's passes (null when unknown). */
data class EventListingState(
    val displayItems: List<DisplayItem>,
    val header: EventListingHeader,
    val passes: PassesInfo?,
)

/** One-time events of the live events page. */
sealed class EventListingEvent {
    /** The page's content could not be loaded. */
    data class LoadFailed(val reason: String) : EventListingEvent()
}
