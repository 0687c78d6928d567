package priority

import android.app.NotificationManager
import androidx.core.app.NotificationCompat

/**
 * Maps a push message's channel priority ("min", "low", "default", "high", "max", in any case) to
 * a channel importance (Android O on) and a notification priority (before O). Any other value maps
 * to the default level.
 */
object PriorityMapper {

    fun toImportance(priority: String?): Int = when (priority?.lowercase()) {
        "min" -> NotificationManager.IMPORTANCE_MIN
        "low" -> NotificationManager.IMPORTANCE_LOW
        "high" -> NotificationManager.IMPORTANCE_HIGH
        "max" -> NotificationManager.IMPORTANCE_MAX
        else -> NotificationManager.IMPORTANCE_DEFAULT
    }

    fun toPriority(priority: String?): Int = when (priority?.lowercase()) {
        "min" -> NotificationCompat.PRIORITY_MIN
        "low" -> NotificationCompat.PRIORITY_LOW
        "high" -> NotificationCompat.PRIORITY_HIGH
        "max" -> NotificationCompat.PRIORITY_MAX
        else -> NotificationCompat.PRIORITY_DEFAULT
    }
}
