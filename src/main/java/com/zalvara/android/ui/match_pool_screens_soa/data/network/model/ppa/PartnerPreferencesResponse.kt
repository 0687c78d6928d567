package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa

import com.google.gson.annotations.SerializedName

/** The member's partner preferences: each preference's key with the values the member chose. */
data class PartnerPreferencesResponse(@SerializedName("data") val data: Map<String, List<String>>?)
