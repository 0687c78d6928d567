package tracking

/** Where the member came from to reach a screen, sent with the events tracked there. */
data class EventJourney(val source: String)
