package com.zalvara.android.service.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.utils.constants.AppConstants

/**
 * Told when the member dismisses a push notification (FcmIntentService's delete intent): the
 * merge count of that notification's type starts again, so the next push of the type shows alone.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "notification_cancelled") return
        val prefs = AppPreferenceHelper.getInstance(context)
        when (FcmIntentService.notifyType.values().getOrNull(intent.getIntExtra("notification_type", -1))) {
            FcmIntentService.notifyType.INTEREST -> prefs.interestCount = 0
            FcmIntentService.notifyType.REMIND -> prefs.remindCount = 0
            FcmIntentService.notifyType.ACCEPTS -> prefs.acceptCount = 0
            FcmIntentService.notifyType.MESSAGE -> AppConstants.MSG_ID = 0
            else -> {}
        }
    }
}
