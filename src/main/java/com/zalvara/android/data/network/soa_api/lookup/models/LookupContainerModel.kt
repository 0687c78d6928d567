package com.zalvara.android.data.network.soa_api.lookup.models

import com.google.gson.annotations.SerializedName

/** The app's lookup lists (religions, cities...) by type, as values to labels, and their version. */
class LookupContainerModel(
    @SerializedName("version") val version: Float,
    @SerializedName("lookups") val lookups: Map<String, Map<String, String>>,
)
