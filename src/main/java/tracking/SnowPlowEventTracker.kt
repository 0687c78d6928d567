package tracking

import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowRealtimeTracker
import t70.EventTracker

/**
 * Sends each event payload to the pipeline's generic project table through the batch tracker,
 * without its null values; the preferences and the realtime tracker are taken as the module hands
 * them, and no event needs them yet.
 */
class SnowPlowEventTracker(
    private val preferenceHelper: AppPreferenceHelper,
    private val batchTracker: SnowPlowBatchTracker,
    private val realtimeTracker: SnowPlowRealtimeTracker,
) : EventTracker {
    override fun invoke(payload: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        batchTracker.track(Schema.generic_project_tracking_schema, payload.filterValues { it != null } as Map<String, Any>)
    }
}
