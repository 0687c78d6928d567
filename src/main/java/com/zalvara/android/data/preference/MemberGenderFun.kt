package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** The signed-in member's gender, as the gender property gives it. */
fun IPreferenceHelper.getGender(): GenderEnum = gender
