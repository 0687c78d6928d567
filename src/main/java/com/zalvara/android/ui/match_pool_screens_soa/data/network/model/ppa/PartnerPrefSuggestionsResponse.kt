package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa

import com.google.gson.annotations.SerializedName

/** Suggested values for a preference, each with the chosen value that it was suggested for. */
data class PartnerPrefSuggestionsResponse(@SerializedName("data") val data: List<Suggestion>?) {
    data class Suggestion(
        @SerializedName("name") val name: String,
        @SerializedName("parent") val parent: String
    )
}
