package journey

import tracking.EventJourney

/** Makes the journey that a screen's events carry. */
class EventJourneyFactory {
    fun createEventJourney(source: String): EventJourney = EventJourney(source)
}
