package com.zalvara.android.ui.chat.meet.model

import com.google.gson.annotations.SerializedName

/** Who may video-call the member: [setting] is one of the config's option values ("none" for nobody). */
data class VideoSettings(
    @SerializedName("setting") val setting: String,
)
