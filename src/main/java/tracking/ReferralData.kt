package tracking

import com.zalvara.android.tracking.metadata.TAB

/**
 * Where the member is when a payment or prompt starts: the same fields as a payment journey
 * (t70.EventJourney), with the home tab it started on.
 */
data class ReferralData(
    val source: String?,
    val referrer: String?,
    val listType: String?,
    val profileId: String?,
    val position: String?,
    val evtRef: String?,
    val extras: Map<String, String>?,
    val tab: TAB?,
) {
    fun toEventJourney(): t70.EventJourney =
        t70.EventJourney(source, referrer, listType, profileId, position, evtRef, extras, null)
}
