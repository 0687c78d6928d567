package journey

/**
 * Where the member came from to the current screen, sent along with tracked actions.
 */
data class EventJourney(var source: String = "")
