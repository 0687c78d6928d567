package com.zalvara.android.data.network.forget_password

/** The backend's answer to a forgot-password OTP request: its status and what the OTP step shows. */
data class SendOtpResponseWithData(
    val status: String? = null,
    val data: SendOtpData = SendOtpData()
)

/** The message to show on the OTP step and the (partly hidden) mobile number the OTP went to. */
data class SendOtpData(
    val message: String? = null,
    val mobile: String? = null
)
