package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters

import com.google.gson.annotations.SerializedName

/** The rules that the member's contact filters must keep. */
data class ContactFilterValidationRules(@SerializedName("data") val data: List<PreferenceRule>?)
