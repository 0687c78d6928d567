package com.zalvara.android.service.fcm

import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * Receives the app's pushes and hands each one's data, as JSON under "notification_data", to
 * FcmIntentService, which shows or forwards it off the main thread. From O on that service runs
 * in the foreground, so it is started as a foreground service there.
 */
class ZalvaraFcmListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val intent = Intent(applicationContext, FcmIntentService::class.java)
            .putExtra("notification_data", Gson().toJson(message.data))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }
}
