package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters

import com.google.gson.annotations.SerializedName

/** The contact filters as saved, or the rule that the change broke. */
data class ContactFilterUpdateResponse(
    @SerializedName("data") val data: Map<String, List<String>>?,
    @SerializedName("error") val error: String?
)
