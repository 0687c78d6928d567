package com.zalvara.android.data.number_verification

import com.google.gson.annotations.SerializedName

/** A request to verify (or send a PIN to) a mobile number. */
data class RequestDataModel(
    @SerializedName("abc") val abcToken: String,
    @SerializedName("std_code") val mobileStdCode: String,
    @SerializedName("mobile") val mobileNumber: String,
    @SerializedName("country") val mobileCountry: String,
)
