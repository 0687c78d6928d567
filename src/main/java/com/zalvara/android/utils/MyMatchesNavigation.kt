package com.zalvara.android.utils

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import navigation.MyShaadiNavigator

/** Opens the member's My Matches list (its profile list screen). */
fun openMyMatches(context: Context) {
    MyShaadiNavigator(context).openProfileList(ProfileTypeConstants.matches)
}
