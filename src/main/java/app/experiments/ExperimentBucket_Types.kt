package app.experiments

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/**
 * Bucket of a "-A" sub-experiment: an unassigned key means the member is outside it (O), as for
 * CA000324-A.
 */
fun resolveBucket(bucket: ExperimentBucket?): ExperimentBucket = bucket ?: ExperimentBucket.O
