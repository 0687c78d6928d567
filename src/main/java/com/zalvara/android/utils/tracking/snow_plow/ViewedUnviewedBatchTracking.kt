package com.zalvara.android.utils.tracking.snow_plow

import tracking.ExperimentTracker
import javax.inject.Inject

/** Sends that the member reached a profile's contact (viewed its number) from a listing. */
class ViewedUnviewedBatchTracking @Inject constructor(private val tracker: ExperimentTracker) {

    fun trackContactViewed(submitType: String) {
        tracker.track(mapOf("event_type" to "contact_viewed", "submit_type" to submitType))
    }
}
