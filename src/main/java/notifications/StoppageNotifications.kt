package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem
import java.util.concurrent.ConcurrentHashMap

/**
 * The local reminders that stand in for the live-event stoppages: which are scheduled, and the
 * channel they are posted on. The app attaches its context at start.
 */
object StoppageNotifications {
    const val CHANNEL_ID = "wellavel_stoppage"

    private val scheduled = ConcurrentHashMap.newKeySet<StoppageItem>()

    @Volatile
    internal var context: Context? = null
        private set

    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    fun isScheduled(): Boolean = scheduled.isNotEmpty()

    fun schedule(item: StoppageItem) {
        scheduled.add(item)
    }

    /** Drops the reminder and takes it off the screen if it was already posted. */
    fun cancel(item: StoppageItem) {
        scheduled.remove(item)
        context?.let { NotificationManagerCompat.from(it).cancel(CHANNEL_ID, item.ordinal) }
    }

    fun createChannel() {
        val context = context ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Live events", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }
}

/** Reminders can reach the member: a context is attached and the app's notifications are on. */
fun StoppageNotifications.isEnabled(): Boolean =
    context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false
