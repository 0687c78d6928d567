package ctatracking

/** A connect attempt that a pitch stopped, as sent to the CTA tracking table. */
data class ConnectClickedEvent(
    val memberId: String,
    val profileId: String,
    val eventName: String,
    val appVersion: String,
    val platform: String,
    val journeyId: String
) {
    fun toEventData(): Map<String, Any> = mapOf(
        "memberlogin" to memberId,
        "profile_id" to profileId,
        "event_name" to eventName,
        "app_version" to appVersion,
        "platform" to platform,
        "journey_id" to journeyId
    )
}
