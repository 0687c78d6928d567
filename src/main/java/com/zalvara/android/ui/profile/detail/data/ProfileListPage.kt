/*
 * A Gson model of one page of a profile list response. Each field is filled from the JSON key
 * named in its @SerializedName, so the Kotlin names can change freely but the keys must not. Every
 * parameter has a default, so a key missing from the response leaves the field null, or 0 for
 * mostPpRensatoCount.
 */
package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.GatedBannerData

/** One page of a profile list with what the list screens show around it. */
data class ProfileListPage(
    @SerializedName("profiles") val profiles: List<Profile>? = null,
    @SerializedName("paginator") val paginator: Paginator? = null,
    @SerializedName("featured") val featured: List<Profile>? = null,
    @SerializedName("search") val search: Search? = null,
    /** The server's search-results id of this page, which refine opens with. */
    @SerializedName("search_key") val searchKey: String? = null,
    @SerializedName("near_me_location") val nearMeLocation: NearMeLocation? = null,
    @SerializedName("near_me_bucket_transition_index") val nearMeBucketTransitionIndex: Int? = null,
    @SerializedName("my_matches_bucket_transition_index") val myMatchesBucketTransitionIndex: Int? = null,
    @SerializedName("most_preference_switch") val mostPreferenceSwitch: String? = null,
    @SerializedName("show_most_pp_toggle_layer") val showMostPpToggleLayer: Boolean? = null,
    @SerializedName("most_pp_rensato_count") val mostPpRensatoCount: Int = 0,
    @SerializedName("is_system_triggered") val isSystemTriggered: Boolean? = null
) {
    /**
     * The search block of a page: a result count and the banner data shown with it, each null when
     * the server leaves it out.
     */
    data class Search(
        @SerializedName("count") val count: Int? = null,
        @SerializedName("gated_banner_data") val gatedBannerData: GatedBannerData? = null
    )
}
