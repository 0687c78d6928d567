package com.zalvara.android.utils.tracking

/** Tracks signs that the member is about to leave the app. */
interface IExitIntentTracker {
    fun trackEvent(event: ExitIntentEvents)
}
