package lo0

import android.os.SystemClock
import android.util.Log
import com.shaaditech.android.performance_tracking.LoadTime

/** Measures how long a screen took to load, from [start] to the first [stop], and logs it under its name. */
class LoadTimeTrace(private val name: String) : LoadTime {
    private var startedAt = -1L

    /** The measured time in milliseconds, or -1 while running or never started. */
    var durationMs = -1L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
        durationMs = -1L
    }

    override fun stop() {
        if (startedAt < 0 || durationMs >= 0) return
        durationMs = SystemClock.elapsedRealtime() - startedAt
        Log.i("LoadTimeTrace", "$name: $durationMs ms")
    }
}
