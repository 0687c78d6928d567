package com.zalvara.android.utils

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalvara.android.utils.constants.AppConstants

/** Sends the home screen to the My Matches panel ("launch_panel" with the panel's ordinal under "tab"). */
fun goToMyMatches(activity: Activity) {
    val intent = Intent("launch_panel").putExtra("tab", AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal)
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
}
