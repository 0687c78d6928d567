package com.zalvara.android.ui.chat.chat.backgroundservice

import android.app.IntentService
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import com.google.gson.Gson
import com.zalvara.android.data.network.models.fcm.FCMMessageModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.notification.framework.PushNotificationTrackingService
import tracking.TrackingEvent

/**
 * Reports that a chat push (CHAT, MEET, MEET_VOICE, MSG) reached this device: the push, passed as
 * JSON under "notification_data", is sent on as a delivered event ("1"). Started as a wakeful
 * service, it releases the wake lock when done.
 */
@Suppress("DEPRECATION")
class DeliveryReportsSenderService : IntentService("DeliveryReportsSenderService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        try {
            val json = intent.getStringExtra("notification_data") ?: return
            val push = Gson().fromJson(json, FCMMessageModel::class.java) ?: return
            PushNotificationTrackingService.enqueueWork(
                applicationContext,
                TrackingEvent(
                    AppPreferenceHelper.getInstance(this).memberInfo.memberLogin, DELIVERED,
                    push.type, push.evtRef, push.tid, push.style, push.amplified
                )
            )
        } finally {
            WakefulBroadcastReceiver.completeWakefulIntent(intent)
        }
    }

    companion object {
        const val DELIVERED = "1"
    }
}
