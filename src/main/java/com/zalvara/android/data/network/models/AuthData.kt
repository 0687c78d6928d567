package com.zalvara.android.data.network.models

import com.google.gson.annotations.SerializedName

/** The session a Google connect returns for an existing member, used to log that member in. */
data class AuthData(
    @SerializedName("memberlogin") val memberLogin: String = "",
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("display_name") val displayName: String? = null
)
