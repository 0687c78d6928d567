package com.zalvara.android.feature.notification.framework

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import tracking.TrackingEvent

/**
 * Sends push-notification tracking events in the background: each enqueued event is handed to the
 * tracking pipeline under the push-notification schema, its empty values left out.
 */
class PushNotificationTrackingService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        val event = intent.getSerializableExtra(EXTRA_EVENT) as? TrackingEvent ?: return
        SnowPlowKafkaTracker(AppPreferenceHelper.getInstance(this)).track(Schema.push_notification_tracking, toParams(event))
    }

    companion object {
        private const val JOB_ID = 1101
        private const val EXTRA_EVENT = "tracking_event"

        fun enqueueWork(context: Context, event: TrackingEvent) {
            JobIntentService.enqueueWork(context, PushNotificationTrackingService::class.java, JOB_ID,
                Intent().putExtra(EXTRA_EVENT, event))
        }

        /** The event's values under the pipeline's keys; null values are left out. */
        fun toParams(event: TrackingEvent): Map<String, Any> = listOf(
            "memberlogin" to event.memberLogin,
            "action" to event.action,
            "notification_type" to event.type,
            "evt_ref" to event.evtRef,
            "tid" to event.tid,
            "style" to event.style,
            "amplified" to event.amplified
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    }
}
