package com.zalvara.android.ui.matches.revamp.data.nearMePrimingLayer

import com.google.gson.annotations.SerializedName

/** The near-me priming layer's config: whether the layer is shown to the member. */
data class NearMePrimingLayerResponse(@SerializedName("data") val data: NearMePrimingLayerData?) {
    data class NearMePrimingLayerData(
        @SerializedName("near_me_priming_layer") val nearMePrimingLayer: Boolean?
    )
}
