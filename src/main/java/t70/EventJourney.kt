package t70

/** Where the member came from to a payment or action: the screen, list and tracking reference. */
data class EventJourney(
    val source: String?,
    val referrer: String?,
    val listType: String?,
    val profileId: String?,
    val position: String?,
    val evtRef: String?,
    val extras: Map<String, String>?,
    val parent: EventJourney?,
)
