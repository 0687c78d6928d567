package com.zalvara.android.service.fcm

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class ZalvaraFcmListenerService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
