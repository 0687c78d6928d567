package com.zalvara.android.feature.wellavel.data.wellavel_stoppage.network

import com.google.gson.annotations.SerializedName

/** One member action on a live-event stoppage, as the backend takes it. */
data class FenteRioStoppageRequest(
    @SerializedName("stoppage_type") val stoppageType: String,
    @SerializedName("action") val action: String,
    @SerializedName("event_id") val eventId: String,
)
