package com.zalvara.kmm.registration.data.model

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType

/**
 * What a registration session carries besides the member's answers: the Google token it started
 * with (if any), the device, the experiment bucket, the session id, where it came from and how the
 * member signed up.
 */
data class MetaData(
    val abcToken: String?,
    val deviceId: String,
    val experiments: ExperimentBucket,
    val sessionId: String,
    val origin: String,
    val dialCode: String,
    val dsaRegId: String,
    val signupType: SignupType,
    val androidId: String
)
