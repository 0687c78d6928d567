package journey

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * Where the member is in the app (screen and list), sent with tracking events and relationship
 * actions.
 */
data class EventJourney(var source: String = "", var evtRef: String = "", var evtLoc: String = "") {
    val trackingParams: Map<String, String>
        get() = mapOf("source" to source)

    fun getParams(): Map<String, String> = trackingParams

    /** The tracking reference (what led here) and location (where on the screen). */
    fun eventRef(): String = evtRef

    fun eventLoc(): String = evtLoc

    /** The source this journey is tracked under. */
    fun eventSource(): String = source

    /** The profile list the journey comes from, when its source names one (e.g. "matches"). */
    fun profileType(): ProfileTypeConstants? = ProfileTypeConstants.values().firstOrNull { it.name == source }

    fun toTrackingMap(): Map<String, Any> = mapOf("source" to source, "evt_ref" to evtRef, "evt_loc" to evtLoc)
}
