package com.zalvara.android.data.preference

import com.google.gson.annotations.SerializedName

/**
 * Ready-written texts the app shows after an action, saved as the server sends them; a text the
 * server left out keeps its default.
 */
data class DraftedMessages(
    /** Shown once a member whom the other profile's preferences filter out has connected. */
    @SerializedName("filtered_out_connect_sent")
    val filtered_out_connect_sent: String = DEFAULT_FILTERED_OUT_CONNECT_SENT
) {
    companion object {
        const val DEFAULT_FILTERED_OUT_CONNECT_SENT =
            "Your invitation has been sent. It reaches the member in the Filtered Out folder."
    }
}
