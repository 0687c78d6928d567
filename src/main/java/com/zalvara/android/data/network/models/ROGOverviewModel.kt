package com.zalvara.android.data.network.models

import com.google.gson.annotations.SerializedName

/** What the member still has to do after registration; stopPage names the page to stop on. */
data class ROGOverviewModel(@SerializedName("rog_overview_data") val rogOverviewData: RogOverviewData? = null) {
    data class RogOverviewData(@SerializedName("stop_page") val stopPage: String? = null)
}
