package com.zalvara.android.feature.location_capture

import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/**
 * How often the member's location is captured by itself: once per [CAPTURE_INTERVAL_MS]. The time
 * of the last capture is kept in preferences, so it holds across launches.
 */
class LocationCaptureConfig @Inject constructor(private val preferenceUtil: PreferenceUtil) {

    fun lastCaptureTime(): Long =
        preferenceUtil.getPreference().getLong(KEY_LAST_CAPTURE, 0L)

    fun isCaptureDue(now: Long = System.currentTimeMillis()): Boolean =
        now - lastCaptureTime() >= CAPTURE_INTERVAL_MS

    fun markCaptured(now: Long = System.currentTimeMillis()) {
        preferenceUtil.setPreference(KEY_LAST_CAPTURE, now)
    }

    companion object {
        const val KEY_LAST_CAPTURE = "location_capture_last_time"
        const val CAPTURE_INTERVAL_MS = 24L * 60 * 60 * 1000
    }
}
