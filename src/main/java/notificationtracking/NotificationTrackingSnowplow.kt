package notificationtracking

import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Sends push-notification events to the tracking pipeline's push table. */
class NotificationTrackingSnowplow @Inject constructor(private val tracker: SnowPlowBatchTracker) {
    /** Queues [event]; [isRead] marks it as the notification having been read already. */
    fun track(event: NotificationOpenedEvent, isRead: Boolean) {
        tracker.track(Schema.push_notification_tracking, event.toMap() + ("is_read" to isRead))
    }
}
