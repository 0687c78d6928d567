package startup

import android.app.Activity

/** The launch checks under the home screen's names: [Listener.onReady] once the screen may go on (StartupChecker). */
class StartupTaskRunner {
    interface Listener {
        fun onReady()
    }

    fun run(activity: Activity, listener: Listener) {
        StartupChecker().check(activity, object : StartupChecker.Callback {
            override fun onPassed() = listener.onReady()
        })
    }
}
