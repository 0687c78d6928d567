package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

/** The app's notifications on the device: whether the member allows them, and taking one down. */
class AppNotificationManager @Inject constructor(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    fun cancel(notificationId: Int) {
        manager.cancel(notificationId)
    }
}
