package notificationtracking

/** A push notification that the member opened: who, on which platform, which push and campaign. */
data class NotificationOpenedEvent(
    val memberLogin: String,
    val platform: String,
    val type: String?,
    val evtRef: String?,
    val trackingId: String?,
    val action: String,
    val amplified: Boolean,
) {
    fun toMap(): Map<String, Any> = linkedMapOf(
        "memberlogin" to memberLogin,
        "platform" to platform,
        "notification_type" to (type ?: ""),
        "evt_ref" to (evtRef ?: ""),
        "tid" to (trackingId ?: ""),
        "action" to action,
        "amplified" to amplified,
    )
}
