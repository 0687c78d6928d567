package com.zalvara.android.data.preference

/**
 * The signed-in member's own profile facts, saved at login.
 */
data class MemberInfo(
    val memberLogin: String = "",
    val gender: String = "",
    val postedBy: String = "",
    val photoGraphStatus: String? = null,
    val imagePath: String? = null,
)
