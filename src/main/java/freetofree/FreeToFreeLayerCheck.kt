package freetofree

import app.experiments.ExperimentBuckets
import app.experiments.ExperimentKey
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/**
 * Whether a relationship answer opens the free-to-free layer: in bucket B of the free2free draft
 * experiment, a connect that went through lets the member write the first message at once.
 */
class FreeToFreeLayerCheck @Inject constructor(private val buckets: ExperimentKey) {
    fun shouldLaunch(response: ActionResponse): Boolean =
        response.actions == ACTIONS.CONNECT &&
            ExperimentBuckets().loadFree2freeDraftBucket(buckets) == ExperimentBucket.B
}
