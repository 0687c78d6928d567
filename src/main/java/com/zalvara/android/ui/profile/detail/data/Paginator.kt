package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/** The server's paging of a list: the page sent, the next one (0 when none) and the total. */
data class Paginator(
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("next_page") val nextPage: Int = 0,
    @SerializedName("total_count") val totalCount: Int? = null
)
