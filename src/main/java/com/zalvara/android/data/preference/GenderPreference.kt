package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** The signed-in member's gender as stored at login; anything but male reads as FEMALE. */
fun IPreferenceHelper.getGender(): GenderEnum = GenderEnum.getEnum(memberInfo.gender)
