package journey

/**
 * Where the member is in the app (screen and list), sent with tracking events and relationship
 * actions.
 */
data class EventJourney(var source: String = "") {
    val trackingParams: Map<String, String>
        get() = mapOf("source" to source)

    fun getParams(): Map<String, String> = trackingParams
}
