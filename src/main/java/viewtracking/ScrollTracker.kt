package viewtracking

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers which profile cards were already tracked for each scroll event type ("scroll_past",
 * "scroll_view"), so each card is sent once per type. Kept in preferences, so it holds across
 * launches; safe to use from background threads.
 */
class ScrollTracker private constructor(private val preferences: SharedPreferences) {

    /** The ids already tracked for [eventType]. */
    @Synchronized
    fun getTrackedIds(eventType: String): Set<String> =
        HashSet(preferences.getStringSet(key(eventType), emptySet()).orEmpty())

    /** Records that [profileId] was tracked for [eventType]. */
    @Synchronized
    fun markTracked(eventType: String, profileId: String) {
        val ids = getTrackedIds(eventType) + profileId
        preferences.edit().putStringSet(key(eventType), ids).apply()
    }

    private fun key(eventType: String) = "tracked_$eventType"

    companion object {
        private const val PREFS_NAME = "scroll_tracking"

        @Volatile
        private var instance: ScrollTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ScrollTracker =
            instance ?: synchronized(this) {
                instance ?: ScrollTracker(
                    context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
