package callbacks

import listing.EventListingConfig

/** A host that shows the listed event's header: name, date, venue, city, config and status. */
interface EventListingCallbacks {
    fun setEventName(eventName: String)
    fun setEventDate(eventDate: String)
    fun setVenue(venue: String)
    fun setCity(city: String)
    fun setConfig(config: EventListingConfig)
    fun setStatus(status: String)
}
