package com.zalvara.android.ui.profile.detail.data.chat

import com.google.gson.annotations.SerializedName

/** The member's chat with a profile: unread counters and whether it is filtered out. */
data class Chat(
    @SerializedName("hide_message") var hideMessage: Boolean = false,
    @SerializedName("unread_chat_count") var unreadChatCount: Int = 0,
    @SerializedName("unread_messages_count") var unreadMessagesCount: Int = 0,
    @SerializedName("unread_video_call_count") var unreadVideoCallCount: Int = 0,
    @SerializedName("display_name_chat") var displayNameChat: String? = null,
    @SerializedName("hide_message_in_window") var hideMessageInWindow: Boolean? = null,
    @SerializedName("filtered_out_by_receiver") var filteredOutByReceiver: Boolean? = null
)
