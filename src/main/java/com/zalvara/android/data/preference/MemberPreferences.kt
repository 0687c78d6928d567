package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** The signed-in member's gender as saved at login, for callers that pass the helper in. */
fun getGender(preferenceHelper: IPreferenceHelper): GenderEnum = preferenceHelper.gender
