package util

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after a delay. */
object DelayUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }
}
