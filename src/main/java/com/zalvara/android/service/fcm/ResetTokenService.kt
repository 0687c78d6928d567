package com.zalvara.android.service.fcm

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.zalvara.android.data.preference.AppPreferenceHelper

/**
 * Runs when the push token changed: the new token is marked as not yet sent to the server, so the
 * next session start registers it again. It stops when that is done.
 */
class ResetTokenService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppPreferenceHelper.getInstance(this).setTokenSendOnServer(false)
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
