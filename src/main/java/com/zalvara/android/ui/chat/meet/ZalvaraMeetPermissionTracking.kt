package com.zalvara.android.ui.chat.meet

import android.content.Context
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.chat.meet.utils.checkAllMeetPermissionsGranted
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/**
 * Tracks, when the home screen starts, whether the member has granted video calls' permissions;
 * a change from the last tracked state is what is sent, so each grant or revoke is counted once.
 */
class ZalvaraMeetPermissionTracking @Inject constructor(
    private val context: Context,
    private val preferenceHelper: IPreferenceHelper,
    private val batchTracker: SnowPlowBatchTracker,
) {
    fun track() {
        val granted = checkAllMeetPermissionsGranted(context)
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (prefs.contains(KEY_GRANTED) && prefs.getBoolean(KEY_GRANTED, false) == granted) return
        prefs.edit().putBoolean(KEY_GRANTED, granted).apply()
        batchTracker.track(
            Schema.generic_project_tracking_schema,
            mapOf(
                "project" to "zalvara_meet",
                "memberlogin" to preferenceHelper.memberLogin,
                "event_name" to if (granted) "permissions_granted" else "permissions_not_granted",
            )
        )
    }

    private companion object {
        const val PREFERENCES = "meet_permission_tracking"
        const val KEY_GRANTED = "granted"
    }
}
