package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa

import com.google.gson.annotations.SerializedName

/** The partner preferences to save: each changed preference's key with its new values. */
data class PartnerPreferencesUpdate(@SerializedName("preferences") val preferences: Map<String, List<String>>)
