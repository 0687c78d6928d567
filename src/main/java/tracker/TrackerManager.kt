package tracker

import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Sends the app's generic events (a map with an "event_type") to the tracking pipeline; null values are left out. */
class TrackerManager @Inject constructor(private val tracker: SnowPlowBatchTracker) {
    fun track(event: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        tracker.track(Schema.generic_project_tracking_schema, event.filterValues { it != null } as Map<String, Any>)
    }
}
