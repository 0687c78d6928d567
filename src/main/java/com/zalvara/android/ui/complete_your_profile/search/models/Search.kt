package com.zalvara.android.ui.complete_your_profile.search.models

import com.google.gson.annotations.SerializedName

/**
 * One value the member can pick on the profile-completion search screen: the text shown and
 * returned as "selection_text", and the lookup's id returned as "selected_id". A value the member
 * typed in has no id.
 */
data class Search(
    @SerializedName("name") val data: String,
    @SerializedName("id") val id: String? = null
)
