package notification.model

import android.os.Bundle
import notification.builder.NotificationButton

/**
 * One push message as the handlers read it: its type ("URL", "EOI", ...), where it lands
 * (a PromoPageController.LANDING_SCREEN name or a URL) and its tracking reference, with the text
 * and buttons that the notification shows. A handler may roll several messages into one by
 * rewriting the text; [extras] is what the tapped notification hands to the screen it opens.
 */
data class NotificationData(
    val type: String,
    val landingScreen: String? = null,
    val url: String? = null,
    val evtRef: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var body: String? = null,
    var actions: List<NotificationButton> = emptyList(),
) {
    val extras: Bundle = Bundle()
}
