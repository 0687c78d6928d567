package beltevan

import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import viewtracking.ViewTrackingUseCase

/** Builds what the matches stack injects and no @Inject constructor can give. */
class BelteVanModule {
    /** The stack's view events go to the tracking pipeline's generic table. */
    fun provideViewTrackingUseCase(tracker: SnowPlowBatchTracker): ViewTrackingUseCase = ViewTrackingUseCase { event ->
        tracker.track(
            Schema.generic_project_tracking_schema,
            mapOf("event_type" to event.event.name, "profile_id" to event.profileId)
        )
    }
}
