package notification.repository

import android.content.Context
import notification.model.NotificationData
import org.json.JSONArray
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's store of push messages not yet seen, by type, so that a handler can roll several of
 * one type into a single notification. Each message is kept by its text (body, else title), oldest
 * first, in its own preferences file so that it outlives the process that received it.
 */
@Singleton
class NotificationRepository @Inject constructor(context: Context) {

    private val store = context.getSharedPreferences("notification_store", Context.MODE_PRIVATE)

    fun saveNotification(data: NotificationData) {
        val text = data.body ?: data.title ?: return
        val items = JSONArray(store.getString(data.type, "[]")).put(text)
        store.edit().putString(data.type, items.toString()).apply()
    }

    /** How many messages of [type] are kept. */
    fun countNew(type: String): Int = newItems(type).size

    /** The texts of the kept messages of [type], oldest first. */
    fun newItems(type: String): List<String> {
        val items = JSONArray(store.getString(type, "[]"))
        return (0 until items.length()).map { items.getString(it) }
    }

    /** Forgets the kept messages of [type], once its notification was opened. */
    fun deleteNotifications(type: String) {
        store.edit().remove(type).apply()
    }
}
