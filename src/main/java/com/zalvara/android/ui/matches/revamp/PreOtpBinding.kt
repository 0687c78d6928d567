package com.zalvara.android.ui.matches.revamp

import android.location.Location

/** Tells the screen how a location tracking attempt goes, step by step. */
interface PreOtpBinding {
    fun onTrackingStarted()
    fun onLocationAvailable()
    fun onLocationUnavailable()
    fun onLocationCaptured(location: Location)
    fun onLocationSettingsSatisfied()
    fun onLocationSettingsResolutionRequired()
    fun onLocationError(message: String?)
}
