package com.zalvara.android.feature.location_capture

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Tells whether a screen may read the device's location. */
object LocationPermissionChecker {

    /** Neither fine nor coarse location is granted (or there is no activity to ask for). */
    fun isPermissionDenied(activity: Activity?): Boolean {
        if (activity == null) return true
        return ZalvaraLocationCaptureHandler.LOCATION_PERMISSIONS.none {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
