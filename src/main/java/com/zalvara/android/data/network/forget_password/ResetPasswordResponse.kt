package com.zalvara.android.data.network.forget_password

/** The backend's answer to a password reset: its status ("success" or "error") and message. */
data class ResetPasswordResponse(
    val status: String? = null,
    val message: String? = null
)
