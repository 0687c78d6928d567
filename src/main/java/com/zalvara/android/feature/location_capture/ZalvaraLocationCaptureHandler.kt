package com.zalvara.android.feature.location_capture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.experiment.EmptyRequestDto
import app.experiment.RequestFilter
import com.zalvara.android.ui.matches.revamp.LocationTracker
import com.zalvara.android.ui.matches.revamp.PreOtpBinding
import locationstatus.UpdateLocationCaptureStatus
import java.lang.ref.WeakReference

/**
 * Captures the member's location for a screen: asks for the location permission, takes one fix
 * through [LocationTracker], hands it to [updateLocationCaptureStatus] (which sends it on) and to
 * the screen's [listener]. Observing the screen's lifecycle, it captures by itself on start when
 * [config] says a capture is due and the permission is already held, and stops on stop. Nothing
 * is captured while [allowCapture] refuses.
 */
class ZalvaraLocationCaptureHandler(
    activity: Activity,
    private val config: LocationCaptureConfig,
    private val allowCapture: RequestFilter,
    private val updateLocationCaptureStatus: UpdateLocationCaptureStatus,
    private val listener: LocationCaptureListener
) : DefaultLifecycleObserver, PreOtpBinding {

    private val activityRef = WeakReference(activity)
    private val tracker = LocationTracker(activity, updateLocationCaptureStatus, this)

    private fun isCaptureAllowed(): Boolean = allowCapture.accepts(EmptyRequestDto)

    fun hasLocationPermission(): Boolean {
        val activity = activityRef.get() ?: return false
        return LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** Captures now, asking for the permission first when it is not held. */
    fun captureLocation() {
        if (!isCaptureAllowed()) return
        val activity = activityRef.get() ?: return
        if (hasLocationPermission()) {
            tracker.start()
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION)
        }
    }

    /** Whether a fix can be had now: the permission is held and the device's location is on. */
    fun isLocationAvailable(): Boolean = hasLocationPermission() && tracker.isLocationEnabled()

    /**
     * The member refused the permission for good ("don't ask again"): the system no longer shows
     * its dialog, so only the app settings can grant it.
     */
    fun isPermissionPermanentlyDenied(): Boolean {
        val activity = activityRef.get() ?: return false
        return !hasLocationPermission() && LOCATION_PERMISSIONS.none {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }

    /**
     * Keeps the location the list is shown for: a captured or typed one ([source] "manual"), or
     * none (empty values) when the list goes on without a location.
     */
    fun saveLocation(latitude: String, longitude: String, source: String) {
        config.saveLocation(latitude, longitude, source)
    }

    /** The host passes its permission results on; only this handler's request code is read. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE_LOCATION) return
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            tracker.start()
        } else {
            listener.onLocationStatusChanged(false)
        }
    }

    /**
     * The host passes its activity results on; only the result of the location settings
     * resolution is read: location turned on starts the capture, a refusal means no fix.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, @Suppress("UNUSED_PARAMETER") data: Intent?) {
        if (requestCode != REQUEST_CODE_LOCATION_SETTINGS) return
        if (resultCode == Activity.RESULT_OK) {
            tracker.start()
        } else {
            listener.onLocationStatusChanged(false)
            listener.onLocationUnavailable()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (config.isCaptureDue() && isCaptureAllowed() && hasLocationPermission()) {
            tracker.start()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        tracker.stop()
    }

    override fun onTrackingStarted() {}

    override fun onLocationAvailable() {
        listener.onLocationStatusChanged(true)
    }

    override fun onLocationUnavailable() {
        listener.onLocationStatusChanged(false)
        listener.onLocationUnavailable()
    }

    override fun onLocationCaptured(location: Location) {
        config.markCaptured()
        listener.onLocationCaptured(location)
    }

    override fun onLocationSettingsSatisfied() {}

    override fun onLocationSettingsResolutionRequired() {}

    override fun onLocationError(message: String?) {
        listener.onLocationStatusChanged(false)
    }

    companion object {
        const val REQUEST_CODE_LOCATION = 7001

        /** The request code that LocationTracker asks the location settings resolution under. */
        const val REQUEST_CODE_LOCATION_SETTINGS = 11202
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
