/*
 * Started service that promotes itself to the foreground while a live event runs. Each start reads
 * the event params from the intent extra also used by FenteRioEventActivity, makes sure the
 * notification channel exists, and posts an ongoing notification titled with the event. A start
 * without params stops the service without going to the foreground, and the service is never
 * bound.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData

/**
 * Keeps the app in the foreground while the member is in a live event, with an ongoing
 * notification naming the event. A start without event params stops the service.
 */
class FenteRioForeGroundService : Service() {

    /**
     * Binding is not supported; the service runs only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Uses the same extra key as FenteRioEventActivity, so the intent that opens the event
        // screen can also start this service.
        val params = intent?.getParcelableExtra<FenteRioEventData>(FenteRioEventActivity.EXTRA_EVENT_PARAMS)
        if (params == null) {
            // stopSelf(startId) stops the service only if this is the latest start request, so it
            // does not cut short a newer start that carried params.
            stopSelf(startId)
            // After the system kills the service it is not recreated, and no intent is
            // redelivered.
            return START_NOT_STICKY
        }
        // Notification channels exist only from API 26. Creating a channel that already exists
        // with the same values changes nothing, so doing it on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.wellavel_live_event_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // The notification uses a channel with low importance and makes no sound.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle(params.title)
            .setContentText(getString(R.string.wellavel_live_event_ongoing))
            .setOngoing(true)
            .build()
        // The fixed ID means a later start replaces this notification rather than adding a second
        // one.
        startForeground(NOTIFICATION_ID, notification)
        // Not sticky even after a start that succeeded.
        return START_NOT_STICKY
    }

    private companion object {
        const val CHANNEL_ID = "wellavel_live_event"
        /**
         * Any stable non-zero value serves; startForeground does not accept 0.
         */
        const val NOTIFICATION_ID = 4101
    }
}
