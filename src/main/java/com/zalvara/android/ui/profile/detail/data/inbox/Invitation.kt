package com.zalvara.android.ui.profile.detail.data.inbox

import com.google.gson.annotations.SerializedName

/** An interest between the member and a profile: its kind and state. */
data class InvitationData(
    @SerializedName("type") var type: String? = null,
    @SerializedName("status") var status: String? = null
)

/** When an interest was sent and the message with it. */
data class InvitationDetails(
    @SerializedName("sent_on") var sentOn: String? = null,
    @SerializedName("message") var message: String? = null
)
