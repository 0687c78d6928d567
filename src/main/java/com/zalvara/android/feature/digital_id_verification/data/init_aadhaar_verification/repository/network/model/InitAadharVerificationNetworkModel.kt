package com.zalvara.android.feature.digital_id_verification.data.init_aadhaar_verification.repository.network.model

import com.google.gson.annotations.SerializedName

/** The backend's answer to starting Aadhaar verification: the request id and the vendor's page. */
data class InitAadharVerificationNetworkModel(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
)
