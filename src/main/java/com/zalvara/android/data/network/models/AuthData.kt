package com.zalvara.android.data.network.models

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.preference.MemberInfo

/** The session a login returns for an existing member, with the member's own facts, used to log that member in. */
data class AuthData(
    @SerializedName("memberlogin") val memberLogin: String = "",
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("member_info") val memberInfo: MemberInfo? = null
)
