package splash

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/** The logged-out experiment a visitor of the splash screen is in, carried into login and registration. */
data class ExperimentSession(val bucket: ExperimentBucket, val sessionId: String)
