/*
 * Sends one app_attributes event through the batch tracker under the generic project schema. The
 * event carries the device's id with the given key, member and notification flag.
 */
package com.zalvara.android.ui.app_update

import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Sends the app's attributes on this device (whether notifications are on) for the member's session. */
class AppAttributesTracking @Inject constructor(private val tracker: SnowPlowBatchTracker) {
    fun trackAttributes(sessionToken: String?, attributesKey: String, memberLogin: String, notificationsEnabled: Boolean) {
        // A session token that is null, empty or only spaces sends nothing.
        if (sessionToken.isNullOrBlank()) return
        // linkedMapOf keeps the fields in the order written.
        tracker.track(
            Schema.generic_project_tracking_schema,
            linkedMapOf(
                "event_type" to "app_attributes",
                "key" to attributesKey,
                "memberlogin" to memberLogin,
                "device_id" to AppConstants.DEVICE_ID,
                "notifications_enabled" to notificationsEnabled,
            )
        )
    }
}
