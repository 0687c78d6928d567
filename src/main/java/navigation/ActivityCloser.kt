package navigation

import android.app.Activity

/** Closes a screen that slid up over another, with no exit animation of its own. */
object ActivityCloser {
    fun close(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
