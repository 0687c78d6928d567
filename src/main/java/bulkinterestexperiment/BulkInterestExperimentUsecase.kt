package bulkinterestexperiment

import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/** Bucket B of the bulk-interest experiment shows the bulk-interest list in place of onboarding. */
class BulkInterestExperimentUsecase @Inject constructor(private val experiments: ExperimentKey) {
    fun isEnabled(): Boolean = experiments.getBucket("bulk_interest_experiment") == ExperimentBucket.B
}
