package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** The signed-in member's gender, or null while it is not known. */
fun AppPreferenceHelper.getGender(): GenderEnum? =
    memberInfo.gender.takeIf { it.isNotBlank() }?.let { GenderEnum.getEnum(it) }
