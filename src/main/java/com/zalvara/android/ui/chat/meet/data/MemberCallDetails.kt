package com.zalvara.android.ui.chat.meet.data

import com.zalvara.android.ui.profile.detail.data.GenderEnum
import java.io.Serializable

/** The signed-in member's side of a call. */
data class MemberCallDetails(
    val memberLogin: String,
    val gender: GenderEnum,
    val squareImageUrl: String?,
    val rectImageUrl: String?,
    val name: String,
) : Serializable
