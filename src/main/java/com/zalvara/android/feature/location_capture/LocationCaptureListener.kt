package com.zalvara.android.feature.location_capture

import android.location.Location

/** Hears from [ZalvaraLocationCaptureHandler] how a location capture went. */
interface LocationCaptureListener {
    fun onLocationCaptured(location: Location)

    /** Location turned out on (true) or off or refused (false) while capturing. */
    fun onLocationStatusChanged(locationEnabled: Boolean) {}

    /** The member closed the capture before a fix arrived. */
    fun onLocationCaptureCancelled() {}

    /** A location set for the screen was cleared; the screen goes back to the device location. */
    fun onLocationCleared() {}

    /** No fix can be had: location is off, or turning it on was refused. */
    fun onLocationUnavailable() {}

    /** The member refused the location permission (the near-me screens hear it from their priming layer). */
    fun onPermissionDenied() {}
}
