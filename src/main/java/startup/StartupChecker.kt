package startup

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Runs the checks a launch screen waits for before it takes input. The screen passes once it is
 * still alive when the check runs; a screen already finishing or destroyed never passes.
 */
class StartupChecker {

    interface Callback {
        fun onPassed()
    }

    fun check(activity: Activity, callback: Callback) {
        Handler(Looper.getMainLooper()).post {
            if (!activity.isFinishing && !activity.isDestroyed) callback.onPassed()
        }
    }
}
