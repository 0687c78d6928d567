package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/** A profile's chat presence as the profile endpoint sends it: "online" or "offline", and when last seen. */
data class ChatDetails(
    @SerializedName("online_status") var onlineStatus: String = "",
    @SerializedName("last_online") var lastOnlineText: String? = null
) {
    /** Online only for the "online" status; any other or no status shows as Offline. */
    fun iconStatus(): ChatStatus =
        if (onlineStatus.equals(ChatStatus.Online.name, ignoreCase = true)) ChatStatus.Online else ChatStatus.Offline
}
