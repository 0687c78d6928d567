package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa

import com.google.gson.annotations.SerializedName
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.PreferenceRule

/** The rules that the member's partner preferences must keep. */
data class PartnerPreferencesValidationRules(@SerializedName("data") val data: List<PreferenceRule>?)
