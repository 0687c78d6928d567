package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters

import com.google.gson.annotations.SerializedName

/** The member's contact filters: each filter's key with the values the member chose. */
data class ContactFilterResponse(@SerializedName("data") val data: Map<String, List<String>>?)
