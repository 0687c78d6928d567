package com.zalvara.android.data.network.zend_api.payment_new.models

import com.google.gson.annotations.SerializedName

/** One question of the plans page's FAQ; isselected is whether its answer is open. */
data class FaqDataModel(
    @SerializedName("header") val header: String,
    @SerializedName("desc") val desc: String,
    var isselected: Boolean = false
)
