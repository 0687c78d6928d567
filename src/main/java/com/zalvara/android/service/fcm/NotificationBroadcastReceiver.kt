package com.zalvara.android.service.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.constants.AppConstants

/**
 * Told when the member dismisses a push notification ("notification_cancelled", with the
 * notification's FcmIntentService.notifyType ordinal as "notification_type"). Message, interest,
 * reminder and accept pushes merge into one notification per kind; once it is dismissed the next
 * push of that kind starts a fresh one.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_CANCELLED) return
        val types = FcmIntentService.notifyType.values()
        val ordinal = intent.getIntExtra("notification_type", -1)
        if (ordinal !in types.indices) return
        clearMerged(types[ordinal], AppPreferenceHelper.getInstance(context))
    }

    companion object {
        const val ACTION_CANCELLED = "notification_cancelled"

        /** Forgets what was merged into the dismissed notification of [type]. */
        fun clearMerged(type: FcmIntentService.notifyType, prefs: IPreferenceHelper) {
            when (type) {
                FcmIntentService.notifyType.MESSAGE -> AppConstants.MSG_ID = 0
                FcmIntentService.notifyType.INTEREST -> {
                    prefs.interestCount = 0
                    prefs.interestMemberImg = null
                    prefs.interestMemberId = null
                }
                FcmIntentService.notifyType.REMIND -> {
                    prefs.remindCount = 0
                    prefs.remindMemberImg = null
                    prefs.remindMemberId = null
                }
                FcmIntentService.notifyType.ACCEPTS -> {
                    prefs.acceptCount = 0
                    prefs.acceptMemberImg = null
                    prefs.acceptMemberId = null
                }
                else -> Unit
            }
        }
    }
}
