package com.zalvara.android.repo.auth.batch

import com.google.gson.annotations.SerializedName

/** Sub-requests of the batch endpoint: each names the path it stands for and its parameters. */
object BatchRequests {
    /** One profile as the chat list shows it. */
    data class RecentChatProfileData(
        @Transient val memberLogin: String,
        @Transient val profileId: String,
        @SerializedName("method") val method: String = "GET",
        @SerializedName("path") val path: String = "/api/profiles/$memberLogin?ids=$profileId&decorator=recent_chat"
    )

    /** Whether the profile's filters keep the member's messages out. */
    data class RecentChatIsFilteredProfileData(
        @Transient val memberLogin: String,
        @Transient val profileId: String,
        @SerializedName("method") val method: String = "GET",
        @SerializedName("path") val path: String = "/api/chat/$memberLogin/filtered-out/$profileId"
    )
}
