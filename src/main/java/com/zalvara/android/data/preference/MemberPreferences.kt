package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** The signed-in member's gender as saved at login (anything but "male" reads as female). */
val IPreferenceHelper.gender: GenderEnum
    @JvmName("genderOf") get() = GenderEnum.getEnum(memberInfo.gender)

fun getGender(preferenceHelper: IPreferenceHelper): GenderEnum = preferenceHelper.gender
