package com.zalvara.android.ui.chat.meet_tab

import com.google.gson.annotations.SerializedName

/** Whether a profile takes video or audio calls, and from whom. */
data class MeetSetting(
    @SerializedName("enabled") var enabled: Boolean = false,
    @SerializedName("allowed_from") var allowedFrom: String? = null
)
