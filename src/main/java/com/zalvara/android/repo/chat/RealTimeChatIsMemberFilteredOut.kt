package com.zalvara.android.repo.chat

import com.google.gson.annotations.SerializedName

/** Whether a chat's receiver has filtered the member out (their partner preferences). */
data class RealTimeChatIsMemberFilteredOut(@SerializedName("data") val data: List<Item> = emptyList()) {
    data class Item(
        @SerializedName("receiver_filtered_out") val receiver_filtered_out: Boolean = false,
        @SerializedName("sender_filtered_out") val sender_filtered_out: Boolean = false
    )
}
