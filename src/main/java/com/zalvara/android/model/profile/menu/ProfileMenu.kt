package com.zalvara.android.model.profile.menu

import com.google.gson.annotations.SerializedName

/** One entry of a profile's menu: its action key ("shortlist", "block", ...) and shown label. */
data class ProfileMenu(
    @SerializedName("action") val action: String,
    @SerializedName("label") val label: String = ""
)
