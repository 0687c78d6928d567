package com.zalvara.android.ui.matches.revamp

import android.app.Activity
import android.location.Location
import android.os.Looper
import locationcapture.CapturedLocation
import locationcapture.LocationCaptureStatusUpdater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {
    private val steps = mutableListOf<String>()
    private val callback = object : PreOtpBinding {
        override fun onTrackingStarted() { steps += "started" }
        override fun onLocationAvailable() { steps += "available" }
        override fun onLocationUnavailable() { steps += "unavailable" }
        override fun onLocationCaptured(location: Location) { steps += "captured" }
        override fun onLocationSettingsSatisfied() { steps += "satisfied" }
        override fun onLocationSettingsResolutionRequired() { steps += "resolution" }
        override fun onLocationError(message: String?) { steps += "error" }
    }

    @Test
    fun startWithLocationOnRequestsUpdates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tracker = LocationTracker(activity, object : LocationCaptureStatusUpdater {
            override fun update(location: CapturedLocation) {}
        }, callback)
        assertEquals(true, tracker.isLocationEnabled())
        tracker.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("started"), steps)
        assertEquals(CallbackStatus.CAPTURING, LocationTracker.callbackStatus)
        tracker.stop()
    }
}
