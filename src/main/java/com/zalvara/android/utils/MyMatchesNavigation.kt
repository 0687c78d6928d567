package com.zalvara.android.utils

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import navigation.MyShaadiNavigator

/** Opens the member's My Matches list (the home screen's matches tab). */
fun openMyMatches(context: Context) {
    MyShaadiNavigator(context).openProfileList(ProfileTypeConstants.matches)
}
