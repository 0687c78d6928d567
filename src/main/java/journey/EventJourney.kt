package journey

/**
 * Where the member is in the app (screen and list), sent with tracking events and relationship
 * actions.
 */
class EventJourney(val source: String, val trackingParams: Map<String, String> = mapOf("source" to source)) {
    fun getParams(): Map<String, String> = trackingParams
}
