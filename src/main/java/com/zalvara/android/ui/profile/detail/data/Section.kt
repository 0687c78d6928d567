package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/** One section of a profile page: a title and its label/value fields. */
data class Section(
    @SerializedName("key") val key: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("fields") val fields: List<Field>? = null,
    @SerializedName("gamified") val gamified: Boolean = false
) {
    data class Field(@SerializedName("label") val label: String?, @SerializedName("value") val value: String?)

    fun isAstroDataSection(): Boolean = key == "astro_details"

    /** The section of what the member and the profile have in common ("matching_data"). */
    fun isMatchingDataSection(): Boolean = key == "matching_data"

    /** The astro data is earned by adding one's own, so the section's values are withheld. */
    fun isGamified(): Boolean = gamified
}
