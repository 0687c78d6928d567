package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/**
 * Paging of a profile list: the total number of profiles the list holds, the page sent and the
 * next one (0 when none).
 */
data class Paginator(
    @SerializedName("total_count") val totalCount: Int? = null,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("next_page") val nextPage: Int = 0
)
