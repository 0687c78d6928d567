package app.utils

import android.os.Handler
import android.os.Looper

/** Runs the block on the main thread after the delay. */
fun runAfter(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}
