package notification.builder

import android.content.Intent
import android.os.Bundle

/**
 * One action button of a notification: its label, the values that a tap on it passes on, the
 * intent it opens (null: the notification's own) and the name of its icon's drawable.
 */
class NotificationButton(
    val title: String,
    val data: Map<String, String>,
    val intent: Intent?,
    val iconName: String,
) {
    /** What a tap on the button passes on, filled by [prepare]. */
    val extras: Bundle = Bundle()

    /** Puts the button's values, label and icon into [extras], and into its intent when it has one. */
    fun prepare() {
        data.forEach { (key, value) -> extras.putString(key, value) }
        extras.putString("button_title", title)
        extras.putString("button_icon", iconName)
        intent?.putExtras(extras)
    }
}
