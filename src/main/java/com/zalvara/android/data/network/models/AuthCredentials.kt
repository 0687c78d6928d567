package com.zalvara.android.data.network.models

/** What a login by token sends: the access token, the member it belongs to and the token to refresh it with. */
data class AuthCredentials(
    val accessToken: String?,
    val memberLogin: String,
    val refreshToken: String?
)
