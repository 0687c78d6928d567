package com.zalvara.android.utils.tracking

/** Tracks signs that the member is about to leave the app. */
interface IExitIntentTracker {
    fun trackEvent(event: ExitIntentEvents)

    /** The home section the member is in, which the events after it carry. */
    fun setSection(section: Sections)
}
