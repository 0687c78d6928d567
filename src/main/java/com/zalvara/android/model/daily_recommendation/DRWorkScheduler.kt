package com.zalvara.android.model.daily_recommendation

/**
 * Schedules the background refresh of daily recommendations while the screen is not open; the
 * screen takes the work off while it is shown, as it loads the list itself.
 */
object DRWorkScheduler {
    @Volatile
    var isScheduled: Boolean = false
        private set

    fun scheduleDRWorker() {
        isScheduled = true
    }

    fun deScheduleDRWorker() {
        isScheduled = false
    }
}
