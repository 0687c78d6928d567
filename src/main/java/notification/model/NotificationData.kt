package notification.model

/**
 * One push message as the handlers read it: its type ("URL", "EOI", ...), where it lands
 * (a PromoPageController.LANDING_SCREEN name or a URL) and its tracking reference.
 */
data class NotificationData(
    val type: String,
    val landingScreen: String? = null,
    val url: String? = null,
    val evtRef: String? = null,
)
