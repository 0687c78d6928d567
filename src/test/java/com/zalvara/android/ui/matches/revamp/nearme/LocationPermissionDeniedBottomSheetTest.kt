/*
 * Tests that the denied-permission sheet sends the member to the app's settings page and closes on
 * return. The init block swaps the injector for a dynamic proxy of AppComponent. When a call's
 * first argument is this sheet, the proxy sets its preference helper and a tracking lambda that
 * records event names. It then shows the sheet before any test body runs.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.di.AppComponent
import app.di.InjectorHolder
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class LocationPermissionDeniedBottomSheetTest {
    private val events = mutableListOf<String?>()
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val sheet = LocationPermissionDeniedBottomSheetDialogFragment()

    init {
        // The proxy returns null for every method, which works only for methods that return void
        // or an object type.
        InjectorHolder.injector = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java)) { _, _, args ->
            (args?.get(0) as? LocationPermissionDeniedBottomSheetDialogFragment)?.apply {
                iPreferenceHelper = FakePreferenceHelper(memberLogin = "M1")
                // Each tracked event adds its event_name entry to the events list.
                locationTracking = LocationBasedNearMeTracking { events += it["event_name"] }
            }
            null
        } as AppComponent
        // idle runs the show transaction, so the sheet's binding exists when a test starts.
        sheet.show(controller.get().supportFragmentManager, "denied")
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun allowOpensTheAppSettingsAndTheReturnClosesTheSheet() {
        sheet.binding.allowLocationButton.performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:" + controller.get().packageName, opened.dataString)
        // Pausing and resuming the activity mimics coming back from settings, and the sheet closes
        // itself on that return.
        controller.pause().resume()
        idle()
        // Exactly one click event is expected, with no others logged.
        assertEquals(listOf("permanent_deny_allow_location_click"), events)
        assertFalse(sheet.isAdded)
    }
}
