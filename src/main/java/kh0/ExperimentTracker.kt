package kh0

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/** Sends which experiment layer a member saw and in which bucket. */
interface ExperimentTracker {
    fun track(event: Map<String, Any>)

    companion object {
        /** {"memberlogin": login, "experiment": layer, "bucket": "A"} */
        fun buildEventMap(memberLogin: String, experiment: String, bucket: ExperimentBucket): Map<String, Any> =
            linkedMapOf("memberlogin" to memberLogin, "experiment" to experiment, "bucket" to bucket.name)
    }
}
