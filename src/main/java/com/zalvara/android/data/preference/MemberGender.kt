package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** The signed-in member's own gender, as saved at login; anything but "Male" reads as FEMALE. */
fun IPreferenceHelper.getGender(): GenderEnum = GenderEnum.getEnum(memberInfo.gender)
