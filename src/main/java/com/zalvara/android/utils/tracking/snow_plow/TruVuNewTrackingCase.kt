package com.zalvara.android.utils.tracking.snow_plow

import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/**
 * The new profile-view tracking experiment: in bucket B profile views are tracked by the new
 * (true view) tracking, so the pages skip their old daily-recommendation view event.
 */
class TruVuNewTrackingCase @Inject constructor(private val experiments: ExperimentKey) {
    val isNewProfileDetailTrackingEnabled: Boolean
        get() = experiments.getBucket(EXPERIMENT_KEY) == ExperimentBucket.B

    companion object {
        const val EXPERIMENT_KEY = "truvu_new_tracking"
    }
}
