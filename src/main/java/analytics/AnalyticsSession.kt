package analytics

import android.content.Context

/**
 * The app's analytics session: a new one starts when the app comes back after
 * [SESSION_TIMEOUT_MS] without a screen starting one; its start time is kept in preferences.
 */
object AnalyticsSession {
    private const val PREFS = "analytics_session"
    private const val KEY_START = "session_start"
    private const val KEY_LAST = "session_last_seen"
    const val SESSION_TIMEOUT_MS = 30L * 60 * 1000

    fun start(context: Context, now: Long = System.currentTimeMillis()) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val last = prefs.getLong(KEY_LAST, 0L)
        val editor = prefs.edit()
        if (now - last > SESSION_TIMEOUT_MS) editor.putLong(KEY_START, now)
        editor.putLong(KEY_LAST, now).apply()
    }

    fun sessionStart(context: Context): Long =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_START, 0L)
}
