package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters

import com.google.gson.annotations.SerializedName

/**
 * A rule on one preference: at most maxSelections values, and for a range (a low and a high
 * value) both ends within min..max and the low end not above the high end.
 */
data class PreferenceRule(
    @SerializedName("key") val key: String,
    @SerializedName("max_selections") val maxSelections: Int?,
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?
)
