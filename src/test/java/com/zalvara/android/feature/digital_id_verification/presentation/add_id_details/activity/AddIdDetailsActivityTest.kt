/*
 * Drives AddIdDetailsActivity end to end against the stub backend. The ID number and name form is
 * validated, and a valid submission opens the vendor step fragment with URLs from the backend.
 * Passing the vendor's success URL shows the success fragment, tracks completion, clears the
 * verification prompt flag and returns RESULT_OK with SUCCESSFUL. Passing the fail URL returns to
 * an emptied form with the ID option sheet open. A member the backend already lists as verified
 * finishes with ALREADY_VERIFIED. The init block points the app at the backend and signs the
 * member in before any activity is built.
 */
package com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.activity

import addiddetails.AddIdDetailsViewModel
import android.content.Context
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import android.app.Activity
import android.os.*
import android.widget.*
import com.assameseshaadi.android.R
import com.google.android.material.textfield.TextInputLayout
import com.zalvara.android.feature.digital_id_verification.presentation.aadhaar_verification.fragment.AadhaarVerificationFragment
import com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.fragment.AddIdDetailsFragment
import com.zalvara.android.feature.digital_id_verification.presentation.id_verification_success.fragment.IdVerificationSuccessFragment
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import idoption.IdOptionBottomSheet
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import start.*
import stub.backend.MeetEventRoutes.MEMBER
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddIdDetailsActivityTest {
    /**
     * JUnit builds a new instance per test, so each test starts its own backend with its own
     * tables.
     */
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * Each round advances the main looper by 100 ms and sleeps 20 ms of real time for backend
     * replies. It returns when done() holds, or after 100 rounds, leaving the following check to
     * fail.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }

    /**
     * Runs during construction after backend is initialized above, so baseUrl() is available.
     * commit() writes synchronously, so the URL is stored before start() builds an activity.
     */
    init {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin(MEMBER)
    }

    private fun start() = Robolectric.buildActivity(AddIdDetailsActivity::class.java).setup().get()

    /**
     * Fills both fields, taps verify and runs the main looper once. That is enough for validation
     * errors; backend replies are awaited with idleUntil.
     */
    private fun AddIdDetailsActivity.submit(number: String, name: String) {
        findViewById<EditText>(R.id.etIdNumber).setText(number)
        findViewById<EditText>(R.id.etName).setText(name)
        findViewById<android.view.View>(R.id.btnVerify).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The fragment now in fl_container, which hosts each step of the flow.
     */
    private fun AddIdDetailsActivity.current() = supportFragmentManager.findFragmentById(R.id.fl_container)

    @Test
    fun validDetailsOpenTheVendorStepAndItsSuccessEndsVerified() {
        val activity = start()
        // A four-digit number and a blank name both fail, and each error shows on its own input
        // layout.
        activity.submit("1234", " ")
        assertEquals(listOf(AddIdDetailsViewModel.NUMBER_ERROR, AddIdDetailsViewModel.NAME_ERROR),
            listOf(R.id.tilIdNumber, R.id.tilName).map { activity.findViewById<TextInputLayout>(it).error })

        // Spaces in the number are accepted; the request check below shows the backend receives
        // the twelve digits without them.
        activity.submit("1234 5678 9012", "Asha Devi")
        idleUntil { activity.current() is AadhaarVerificationFragment }
        val vendor = activity.current() as AadhaarVerificationFragment
        // The vendor URL is the backend base URL plus the path for AV1, the id the stub gives this
        // request.
        assertEquals(backend.baseUrl() + "vendor/aadhaar/AV1", vendor.requireArguments().getString("vendor_url_extra"))
        assertEquals(true, backend.table("aadhaar_requests")["AV1"]!!.contains("\"number\":\"123456789012\""))

        // Cleared so that single() below finds exactly one tracking event from the success step;
        // zero or several would throw.
        SnowPlowKafkaTracker.queue.clear()
        // handle is given the success URL from the fragment's own arguments in its first two
        // positions, which moves the activity to the success fragment.
        vendor.handle(vendor.requireArguments().getString("success_url_extra")!!, vendor.requireArguments().getString("success_url_extra")!!, "x")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.current() is IdVerificationSuccessFragment)
        // The completion is tracked with the ID and source, and the verification prompt is no longer shown.
        assertEquals(mapOf("event_name" to "complete_id_verification", "source" to "daily5", "id_type" to "AADHAAR", "member_login" to MEMBER),
            SnowPlowKafkaTracker.queue.single { it.schema == "id_verification_tracking" }.params)
        // The default is true, so reading false shows the flag was written rather than merely
        // absent.
        assertEquals(false, activity.getSharedPreferences("view_config", 0).getBoolean("digitalid_verification", true))
        activity.findViewById<android.view.View>(R.id.btnDone).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("SUCCESSFUL", shadowOf(activity).resultIntent.getStringExtra("id_verification_status_extra"))
    }

    @Test
    fun aCancelledVendorStepReturnsToAClearedFormAndAVerifiedMemberLeaves() {
        val activity = start()
        activity.submit("123456789012", "Asha Devi")
        idleUntil { activity.current() is AadhaarVerificationFragment }
        val vendor = activity.current() as AadhaarVerificationFragment
        val fail = vendor.requireArguments().getString("fail_url_extra")!!
        // With the fail URL in first and third position, the activity returns to the details
        // fragment, as the checks below expect.
        vendor.handle(fail, "y", fail)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.current() is AddIdDetailsFragment)
        assertEquals("", activity.findViewById<EditText>(R.id.etIdNumber).text.toString())
        assertEquals(true, activity.supportFragmentManager.findFragmentByTag(IdOptionBottomSheet.TAG) != null)

        // Once the backend lists the member as verified, the next submission ends the activity
        // instead of opening the vendor step.
        backend.table("id_verified")[MEMBER] = "AADHAAR"
        val second = start()
        second.submit("123456789012", "Asha Devi")
        // Waits for the activity to finish rather than for a fragment, because this path closes
        // it.
        idleUntil { second.isFinishing }
        assertEquals("ALREADY_VERIFIED", shadowOf(second).resultIntent.getStringExtra("id_verification_status_extra"))
    }
}
