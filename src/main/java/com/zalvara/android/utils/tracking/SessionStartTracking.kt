package com.zalvara.android.utils.tracking

import android.os.Handler
import android.os.Looper

/** Tracks that a session started, [delayMillis] later, once the screen has settled. */
fun IExitIntentTracker.trackSessionStartWithDelay(delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed({ trackEvent(ExitIntentEvents.SessionStart) }, delayMillis)
}
