package com.zalvara.android.data.preference

/**
 * The signed-in member's own profile facts, saved at login: login id, premium status ("true" when
 * premium; "false" until a login says otherwise), gender, who posted the profile, the photo's status and path, the membership's name ("Free" for
 * a free member) and the name the member is shown by.
 */
data class MemberInfo(
    val memberLogin: String = "",
    val premiumStatus: String? = "false",
    val gender: String = "",
    val postedBy: String = "",
    val photoGraphStatus: String? = null,
    val imagePath: String? = null,
    val membershipType: String? = null,
    val displayName: String = "",
    /** When the profile was activated, as the server sends it ("yyyy-MM-dd HH:mm:ss"). */
    val profileActivated: String? = null,
    /** The city the member registered in (the one nearest to them), "" when unknown. */
    val nearestCity: String = "",
)
