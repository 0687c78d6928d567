/*
 * Robolectric tests for the reset-password screen against a stub backend seeded with one OTP that
 * maps to member ZAL1. open launches the screen with that OTP as its intent extra. The success
 * test polls the backend's passwords table in real time, then drains and advances the main looper
 * to reach the move to login. The mismatch test checks the field error and that nothing was
 * stored.
 */
package com.zalvara.android.ui.forgot_password.reset_password

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.ui.login.NewLoginActivity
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

/** The reset-password screen: checks the fields, then resets through the backend and goes to login. */
@RunWith(RobolectricTestRunner::class)
class ResetPswdActivityTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // The key matches the extra passed in open, so the backend can resolve whose password to
        // set.
        backend.table("password_reset_otps")["483920"] = "ZAL1"
    }

    @After
    fun stop() = backend.stop()

    private fun open() = Robolectric.buildActivity(
        ResetPswdActivity::class.java, Intent(app, ResetPswdActivity::class.java).putExtra("otp", "483920")
    ).setup().get()

    @Test
    fun matchingPasswordsAreResetAndLoginOpensAfterTheDialog() {
        val activity = open()
        activity.binding.edPassword.setText("secret12")
        activity.binding.edConfirmPassword.setText("secret12")
        activity.binding.btnConfirm.performClick()
        val deadline = System.currentTimeMillis() + 5000
        // Polls in real time for up to 5 s. The stored password shows that the request reached the
        // backend.
        while (backend.table("passwords")["ZAL1"] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // After the table write, the reply still has to reach the app, and this pause gives it
        // time before idle() runs the callbacks.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("secret12", backend.table("passwords")["ZAL1"])
        // Advancing 4 s of looper time lets the dialog's delayed step start the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals(NewLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun mismatchIsShownAndNothingIsSent() {
        val activity = open()
        activity.binding.edPassword.setText("secret12")
        activity.binding.edConfirmPassword.setText("secret13")
        activity.binding.btnConfirm.performClick()
        assertEquals(activity.getString(R.string.password_didi_not_match_error), activity.binding.tilConfirmPassword.error)
        // A null entry shows the mismatch stopped the request before it reached the backend.
        assertEquals(null, backend.table("passwords")["ZAL1"])
    }
}
