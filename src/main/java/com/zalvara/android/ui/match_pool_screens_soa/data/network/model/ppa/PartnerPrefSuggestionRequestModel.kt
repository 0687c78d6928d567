package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa

import com.google.gson.annotations.SerializedName

/** Asks for values to suggest next to those chosen for one preference. */
data class PartnerPrefSuggestionRequestModel(
    @SerializedName("key") val key: String,
    @SerializedName("selected_values") val selectedValues: List<String>
)
