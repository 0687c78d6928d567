package com.zalvara.android.ui.chat.meet.data

import com.zalvara.android.ui.profile.detail.data.GenderEnum
import java.io.Serializable

/** The other party of a call. */
data class ProfileCallDetails(
    val name: String,
    val profileId: String,
    val memberLogin: String,
    val squareImageUrl: String?,
    val rectImageUrl: String?,
    val gender: GenderEnum,
) : Serializable
