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

    /** The location the near-me list is shown for, as [ZalvaraLocationCaptureHandler.saveLocation] keeps it. */
    fun saveLocation(latitude: String, longitude: String, source: String) {
        preferenceUtil.setPreference(KEY_SAVED_LATITUDE, latitude)
        preferenceUtil.setPreference(KEY_SAVED_LONGITUDE, longitude)
        preferenceUtil.setPreference(KEY_SAVED_SOURCE, source)
    }

    companion object {
        const val KEY_LAST_CAPTURE = "location_capture_last_time"
        const val KEY_SAVED_LATITUDE = "location_capture_latitude"
        const val KEY_SAVED_LONGITUDE = "location_capture_longitude"
        const val KEY_SAVED_SOURCE = "location_capture_source"
        const val CAPTURE_INTERVAL_MS = 24L * 60 * 60 * 1000
    }
}
