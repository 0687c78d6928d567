package com.zalvara.android.ui.profile.detail.data.chat

import com.google.gson.annotations.SerializedName

/** The last chat message with a profile as the list endpoints send it. */
data class LastMessage(
    @SerializedName("id") val id: String? = null,
    @SerializedName("profile_id") val profileId: String? = null,
    @SerializedName("sender") val sender: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("sent_at") val sentAt: Long = 0
)
