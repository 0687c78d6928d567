package com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters

import com.google.gson.annotations.SerializedName

/** The contact filters to save: each changed filter's key with its new values. */
data class ContactFilterUpdateRequest(@SerializedName("preferences") val preferences: Map<String, List<String>>)
