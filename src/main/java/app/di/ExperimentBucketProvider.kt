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

    /** A: a live-event link first opens the event listing. */
    fun getFenteRioEventListingBucket(): ExperimentBucket

    /** B: a live-event link also opens the live section of My page. */
    fun getFenteRioSectionBucket(): ExperimentBucket

    /** B: a live-settings link opens the live settings screen. */
    fun getFenteRioSettingsBucket(): ExperimentBucket

}
