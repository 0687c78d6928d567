package app.di

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/**
 * Each lettered accessor returns its own ExperimentBucket, and callers choose a bucket by method
 * name.
 */
interface ExperimentBucketProvider {
    fun getExperimentBucketA(): ExperimentBucket
    fun getExperimentBucketB(): ExperimentBucket
    fun getExperimentBucketC(): ExperimentBucket
    fun getExperimentBucketD(): ExperimentBucket

}
