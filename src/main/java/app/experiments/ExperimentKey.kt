package app.experiments

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/**
 * Store of the buckets the experiment service assigned, read by experiment key (e.g. "CA000792").
 */
interface ExperimentKey {
    /** The stored bucket for [key], or null when none was assigned. */
    fun getBucket(key: String): ExperimentBucket?
}
