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

    /**
     * A section the page adds itself (the CTA layer, similar profiles, the loading row): its
     * [section] key, the items it shows and its extra values (e.g. "sectionSize"). These are
     * not stored with the profile.
     */
    constructor(
        sectionData: List<SectionData>?,
        title: String? = null,
        meta: Map<String, String>? = null,
        section: String,
    ) : this(key = section, title = title) {
        this.sectionData = sectionData
        this.meta = meta
    }

    @Transient
    var sectionData: List<SectionData>? = null

    @Transient
    var meta: Map<String, String>? = null

    /** Where the section goes in the page; sections of equal priority keep their order. */
    @Transient
    var priority: Int = 0

    /** The section's key, which decides how it is drawn. */
    val section: String?
        get() = key

    fun isAstroDataSection(): Boolean = key == "astro_details"

    /** The section of what the member and the profile have in common ("matching_data"). */
    fun isMatchingDataSection(): Boolean = key == "matching_data"

    /** The astro data is earned by adding one's own, so the section's values are withheld. */
    fun isGamified(): Boolean = gamified
}
