package com.zalvara.android.data.network.models.dashboard.response

import com.google.gson.annotations.SerializedName

/**
 * One experiment of the login update: the bucket ("A", "B", ...) the member is in.
 */
data class ExperimentItem(
    @SerializedName("bucket")
    val bucket: String
)
