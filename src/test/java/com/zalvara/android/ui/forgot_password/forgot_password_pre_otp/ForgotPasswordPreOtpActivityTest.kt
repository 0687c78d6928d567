/*
 * Robolectric tests for the forgot-password entry screen, run against a stub backend that each
 * test instance starts and seeds. The init block points the app's API base URL setting at the stub
 * and links one mobile to member ZAL7 in both directions. send opens the screen, types the input
 * and taps send OTP, and waitFor then lets network threads and the main looper move forward. The
 * first test follows a known mobile through the OTP step to the reset screen, and the second
 * checks the not-found path and its tracking.
 */
package com.zalvara.android.ui.forgot_password.forgot_password_pre_otp

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.ui.forgot_password.forgot_password_otp.ForgotPasswordOtpActivity
import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import java.time.Duration

/** The forgot-password screen: checks the email or mobile, then has the backend send an OTP. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordPreOtpActivityTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // commit writes the setting synchronously, so the stub's address is stored before send
        // builds the first activity.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // Lookups go from the entered contact to the member id; the second table maps that member
        // back to the mobile.
        backend.table("member_contacts")["9820012345"] = "ZAL7"
        backend.table("member_mobiles")["ZAL7"] = "9820012345"
    }

    @After
    fun stop() = backend.stop()

    /**
     * Returns the activity so the caller can read its binding while the request is still in
     * flight.
     */
    private fun send(text: String): ForgotPasswordPreOtpActivity {
        val activity = Robolectric.buildActivity(
            ForgotPasswordPreOtpActivity::class.java, Intent(app, ForgotPasswordPreOtpActivity::class.java)
        ).setup().resume().get()
        activity.binding.edEmailOrPhone.setText(text)
        activity.binding.btnSendOtp.performClick()
        return activity
    }

    /**
     * Polls for up to 10 s. Each round sleeps 20 ms of real time so background network work can
     * progress, then advances the main looper by 50 ms so posted callbacks run. It returns quietly
     * on timeout, and the assertion that follows reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aKnownMobileGetsAnOtpAndTheOtpStepLeadsToTheNewPassword() {
        val activity = send("9820012345")
        // The OTP-sent icon becomes visible once the backend's reply has been handled.
        waitFor { activity.binding.ivOtpSent.visibility == View.VISIBLE }
        // single() fails unless exactly one reset OTP was stored, and it must belong to the seeded
        // member.
        assertEquals("ZAL7", backend.table("password_reset_otps").values.single())
        // Advancing a further 1000 ms lets a delayed start of the OTP screen run before the test
        // reads the next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ForgotPasswordOtpActivity::class.java.name, next.component?.className)
        // The mobile extra keeps the first two and last two digits: 9820012345 becomes 98******45.
        assertEquals("98******45", next.getStringExtra("mobile"))
        assertEquals("9820012345", next.getStringExtra("username"))
        // The OTP step is built from the captured intent, so it gets the same extras.
        val otpStep = Robolectric.buildActivity(ForgotPasswordOtpActivity::class.java, next).setup().get()
        otpStep.findViewById<android.widget.EditText>(R.id.et_otp).setText("483920")
        otpStep.findViewById<View>(R.id.btn_verify_otp).performClick()
        val reset = shadowOf(otpStep).nextStartedActivity
        // Comparing pairs checks the target screen and the forwarded OTP in one assertion.
        assertEquals(ResetPswdActivity::class.java.name to "483920", reset.component?.className to reset.getStringExtra("otp"))
    }

    @Test
    fun anUnknownEmailShowsTheErrorWithSignUp() {
        // The queue is reached through the class and shared across tests, so earlier events are
        // cleared first.
        SnowPlowKafkaTracker.queue.clear()
        val activity = send("nobody@example.com")
        // The email input validator passed the address and tracked the check.
        assertEquals(listOf("email_input_validity_sucess" to "forgot_password"),
            SnowPlowKafkaTracker.queue.filter { it.schema == "email_verification_tracking" }.map { it.params["event_name"] to it.params["source"] })
        // The sign-up button appears once the not-found reply has been handled.
        waitFor { activity.binding.btnSignUp.visibility == View.VISIBLE }
        assertEquals("We could not find an account with these details.", activity.binding.tilEmailOrPhone.error)
        assertEquals(View.VISIBLE, activity.binding.tvSignUpPrompt.visibility)
    }
}
