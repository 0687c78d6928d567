package com.zalvara.android.data.preference

import com.google.gson.annotations.SerializedName

/**
 * The signed-in member's own profile facts, saved at login: login id, premium status ("true" when
 * premium; "false" until a login says otherwise), gender, who posted the profile, the photo's status and path, the membership's name ("Free" for
 * a free member) and the name the member is shown by. A login's answer carries them as "member_info".
 */
data class MemberInfo(
    @SerializedName("memberlogin") val memberLogin: String = "",
    @SerializedName("premium_status") val premiumStatus: String? = "false",
    @SerializedName("gender") val gender: String = "",
    @SerializedName("posted_by") val postedBy: String = "",
    @SerializedName("photograph_status") val photoGraphStatus: String? = null,
    @SerializedName("image_path") val imagePath: String? = null,
    @SerializedName("membership_type") val membershipType: String? = null,
    @SerializedName("display_name") val displayName: String = "",
    /** When the profile was activated, as the server sends it ("yyyy-MM-dd HH:mm:ss"). */
    @SerializedName("profile_activated") val profileActivated: String? = null,
    /** The city the member registered in (the one nearest to them), "" when unknown. */
    @SerializedName("nearest_city") val nearestCity: String = "",
)
