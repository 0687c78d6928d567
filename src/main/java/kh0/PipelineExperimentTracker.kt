package kh0

import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Sends each experiment tracking event to the pipeline's generic project table. */
class PipelineExperimentTracker @Inject constructor(
    private val batchTracker: SnowPlowBatchTracker
) : ExperimentTracker {
    override fun track(event: Map<String, Any>) {
        batchTracker.track(Schema.generic_project_tracking_schema, event)
    }
}
