package com.zalvara.android.service.fcm

import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's push listener: each received message's payload ("notification_data") goes to
 * [FcmIntentService], which shows it.
 */
class ZalvaraFcmListenerService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        ContextCompat.startForegroundService(this, Intent(this, FcmIntentService::class.java).putExtra("notification_data", message.data["notification_data"]))
    }
}
