@file:JvmName("RedirectionsKt")
package com.zalvara.android.utils

import android.content.Context
import android.content.ContextWrapper
import com.zalvara.android.utils.constants.AppConstants
import hc0.MainTabNavigator

/** Takes the member to the My Matches tab of the home screen that hosts [context]; elsewhere nothing happens. */
fun goToMyMatches(context: Context) {
    var current: Context? = context
    while (current != null && current !is MainTabNavigator) current = (current as? ContextWrapper)?.baseContext
    (current as? MainTabNavigator)?.selectSubTab(AppConstants.SUBTAB.MY_MATCHES)
}
