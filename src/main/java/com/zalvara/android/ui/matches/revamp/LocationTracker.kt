/*
 * Gets one high-accuracy location fix for an activity through the fused location provider and
 * reports each stage to PreOtpBinding. start() checks whether device location is on; if so it
 * builds the client and requests updates, otherwise it runs a settings check whose success leads
 * to the same path and whose resolvable failure opens the system resolution dialog. The first
 * result is passed to both listeners and the updates are removed, while stop() and resume()
 * unregister and re-register the same callback. Progress is kept in callbackStatus, which every
 * instance shares.
 */
package com.zalvara.android.ui.matches.revamp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import locationcapture.CapturedLocation
import locationcapture.LocationCaptureStatusUpdater

/**
 * The activity is held weakly, so once it is gone start() only reports onTrackingStarted, and the
 * settings path stops before creating a client or launching a resolution.
 */
class LocationTracker (
    context: Activity,
    private val captureStatusListener: LocationCaptureStatusUpdater,
    private val trackCallback: PreOtpBinding) {

    private val activityRef :WeakReference<Activity> = WeakReference(context)
    private var client: FusedLocationProviderClient? = null

    /**
     * One callback object serves every request, which lets removeLocationUpdates unregister
     * exactly the registration that startLocationUpdates made.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability?) {
            if(availability?.isLocationAvailable == true)
                trackCallback.onLocationAvailable()
            else {
                callbackStatus = CallbackStatus.COMPLETED
                trackCallback.onLocationUnavailable()
            }
        }
        override fun onLocationResult(locationResult: LocationResult?) {
            callbackStatus = CallbackStatus.COMPLETED
            locationResult?.lastLocation?.let {
                captureStatusListener.update(CapturedLocation(it))
                trackCallback.onLocationCaptured(it)
            }
            // Updates are removed after the first result, even one with no last location, so each
            // start or resume yields at most one captured fix.
            removeLocationUpdates(this)
        }
    }

    private fun checkLocationSettings2(activity: Activity) {
        try {
            val locationRequest: LocationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val task = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(builder.build())

            task.addOnCompleteListener { task1 -> onLocationSettingsResult(task1) }
        }catch (exc:Exception){
            exc.printStackTrace()
            trackCallback.onLocationError(exc.localizedMessage)
        }
    }

    private fun onLocationSettingsResult(task: Task<LocationSettingsResponse>?) {
        task?.let {
            if(it.isComplete){
                if(it.isSuccessful){
                    trackCallback.onLocationSettingsSatisfied()
                    activityRef.get()?.let { activity -> createClientAndStart(activity) }
                }else{
                    // Resolvable and non-resolvable failures both report onLocationError first;
                    // only a ResolvableApiException goes on to
                    // onLocationSettingsResolutionRequired and the dialog, and a failure with no
                    // exception reports nothing.
                    if (it.exception != null) {
                        trackCallback.onLocationError(it.exception?.localizedMessage ?: "")
                        if (it.exception is ResolvableApiException) {
                            trackCallback.onLocationSettingsResolutionRequired()
                            activityRef.get()?.let { activity ->
                                resolveLocationSettings(activity,
                                    it.exception as? ResolvableApiException
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createClientAndStart(activity: Activity) {
        client = LocationServices.getFusedLocationProviderClient(activity)
        startLocationUpdates(locationCallback)

    }

    private fun removeLocationUpdates(callback: LocationCallback){
        try {
            client?.removeLocationUpdates(callback)
        }catch (exc:Exception){
            exc.printStackTrace()
        }
    }

    /**
     * Permission checks are suppressed, so location permission must be granted before start() or
     * resume(); removing first keeps the callback from being registered twice.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(callback: LocationCallback) {
        removeLocationUpdates(callback)
        // Until a client has been created this does nothing and callbackStatus stays as it was.
        client?.let { client ->
            var locationRequest = LocationRequest.create()
            locationRequest.interval = 500
            locationRequest.fastestInterval = 1000
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            client.requestLocationUpdates(locationRequest,
                callback, Looper.getMainLooper())
            callbackStatus = CallbackStatus.CAPTURING
        }
    }

    private fun resolveLocationSettings(activity: Activity, resolvable: ResolvableApiException?) {
        resolvable?.let {
            // 11202 is the request code for the location settings resolution result
            activity.startIntentSenderForResult(it.resolution.intentSender, 11202, null, 0, 0, 0, null)
        }
    }

    fun start() {
        trackCallback.onTrackingStarted()
        val activity = activityRef.get()
        activity?.let {
            if(isLocationEnabled()) {
                createClientAndStart(it)
            }else{
                checkLocationSettings2(it)
            }
        }
    }

    @SuppressLint("InlinedApi")
    fun isLocationEnabled(): Boolean {
        return try {
            val locationManager: LocationManager? =
                            activityRef.get()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // A missing LocationManager or any thrown exception counts as location being off,
            // which sends start() down the settings-check path.
            locationManager?.let { lm ->
                LocationManagerCompat.isLocationEnabled(lm)
            }?:kotlin.run { false }
        }catch (exc:Exception){
            exc.printStackTrace()
            false
        }
    }

    /**
     * The client is kept, so resume() can register again without repeating the settings check.
     */
    fun stop() {
       removeLocationUpdates(locationCallback)
    }

    fun resume() {
        startLocationUpdates(locationCallback)
    }

    companion object{
        /**
         * Kept in the companion, so all instances read and overwrite one value: CAPTURING once
         * updates are requested, COMPLETED on a result or on unavailability.
         */
        var callbackStatus : CallbackStatus = CallbackStatus.IDLE
    }
}
