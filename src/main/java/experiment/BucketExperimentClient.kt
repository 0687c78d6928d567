package experiment

import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/** Reads a feature's variant from the stored experiment bucket: bucket B turns the feature on. */
class BucketExperimentClient @Inject constructor(private val buckets: ExperimentKey) : ExperimentClient {
    override fun getVariant(feature: ExperimentFeature): ExperimentVariant =
        if (buckets.getBucket(feature.key) == ExperimentBucket.B) ExperimentVariant.ENABLED
        else ExperimentVariant.CONTROL
}

/** Registered in the app's graph: the experiment client reads the stored buckets. */
class ExperimentClientModule {
    fun provideExperimentClient(buckets: ExperimentKey): ExperimentClient = BucketExperimentClient(buckets)
}
