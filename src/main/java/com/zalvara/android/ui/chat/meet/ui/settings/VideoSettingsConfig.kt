package com.zalvara.android.ui.chat.meet.ui.settings

import com.google.gson.annotations.SerializedName
import com.zalvara.android.ui.chat.meet.model.VideoSettings

/** The video-call options the member picks from, in the backend's order. */
data class VideoSettingsConfig(
    @SerializedName("setting") val setting: List<SettingItem>?,
)

/** One option: its [value], the [label] shown, and whether picking it calls for a warning first. */
data class SettingItem(
    @SerializedName("value") val value: String,
    @SerializedName("label") val label: String,
    @SerializedName("show_warning") val showWarning: Boolean = false,
)

/** What the settings screen shows: the member's current settings, null until loaded. */
data class VideoSettingsUI(val videoSettings: VideoSettings?)
