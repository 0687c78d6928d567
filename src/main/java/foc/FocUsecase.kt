package foc

import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/** Bucket B of the filtered-out communication experiment lets a filtered-out member still reach the profile. */
class FocUsecase @Inject constructor(private val experiments: ExperimentKey) {
    fun isEnabled(): Boolean = experiments.getBucket("foc_experiment") == ExperimentBucket.B
}
