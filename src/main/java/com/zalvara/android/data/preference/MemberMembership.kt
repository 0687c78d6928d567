package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** The signed-in member's gender; any saved gender other than male counts as FEMALE. */
val IPreferenceHelper.gender: GenderEnum
    get() = if (memberInfo.gender.equals(GenderEnum.MALE.name, ignoreCase = true)) GenderEnum.MALE else GenderEnum.FEMALE

/** The membership's name as saved at login; a member without one is "Free". */
val IPreferenceHelper.membershipType: String
    get() = memberInfo.membershipType ?: "Free"
