package com.zalvara.android.service.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class NewNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
