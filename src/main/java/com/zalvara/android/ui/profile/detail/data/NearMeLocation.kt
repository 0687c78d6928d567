package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/** The locality a near-me page was searched around; type "manual" when the member picked it. */
data class NearMeLocation(
    @SerializedName("locality") val locality: String? = null,
    @SerializedName("type") val type: String? = null
)
