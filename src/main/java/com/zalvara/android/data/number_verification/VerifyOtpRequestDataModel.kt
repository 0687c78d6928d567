package com.zalvara.android.data.number_verification

import com.google.gson.annotations.SerializedName

/** The PIN the member typed, for the number that [abcToken] names. */
data class VerifyOtpRequestDataModel(
    @SerializedName("abc") val abcToken: String,
    @SerializedName("otp") val otp: String,
)
