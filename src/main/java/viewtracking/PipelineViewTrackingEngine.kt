package viewtracking

import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Sends the DR stack's view events (a screen entry, a profile opened) to the tracking pipeline. */
class PipelineViewTrackingEngine @Inject constructor(
    private val tracker: SnowPlowBatchTracker,
) : ViewTrackingEngine {
    override fun track(event: ViewTrackingEvent) {
        tracker.track(
            Schema.generic_project_tracking_schema,
            mapOf("event_type" to event.event.name, "profile_id" to event.profileId)
        )
    }
}
