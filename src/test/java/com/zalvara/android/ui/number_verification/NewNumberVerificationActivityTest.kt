/*
 * Robolectric test of number verification against a local backend. The init block stores the base
 * URL, a member login and a session token before the activity starts. The test sends a number,
 * reads the PIN the backend recorded, is refused with a wrong PIN, then verifies with the right
 * one. waitFor polls the main looper between steps so network replies land before each check.
 */
package com.zalvara.android.ui.number_verification

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.google.gson.JsonParser
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** A member verifies a number with the PIN that the backend sent; the session's token stays. */
@RunWith(RobolectricTestRunner::class)
class NewNumberVerificationActivityTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper.getInstance(app).setMemberLogin("ZAL7")
        // The session token is stored under the key abc and must read back unchanged at the end.
        PreferenceUtil.getInstance(app).setPreference("abc", "session-token")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Up to 100 rounds of idling plus a 20 ms sleep, skipped once done holds. A timeout does not
     * fail here; the assertions that follow do.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    @Test
    fun theSentPinVerifiesTheNumberAndAWrongOneIsRefused() {
        val activity = Robolectric.buildActivity(NewNumberVerificationActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_number_verification_mobile).setText("9876543210")
        activity.findViewById<TextView>(R.id.btn_number_verification_verify).performClick()
        waitFor { backend.table("phone_verifications").isNotEmpty() }
        // The PIN is read from the backend's record, which is keyed by the session token, so the
        // test does not hard-code it.
        val pin = JsonParser.parseString(backend.table("phone_verifications")["session-token"]).asJsonObject["otp"].asString

        // The PIN x is wrong, and the message view must show Incorrect PIN.
        activity.findViewById<EditText>(R.id.et_number_verification_pin).setText("x")
        activity.findViewById<TextView>(R.id.btn_number_verification_pin).performClick()
        val message = activity.findViewById<TextView>(R.id.tv_number_verification_message)
        waitFor { message.text == "Incorrect PIN" }
        assertEquals("Incorrect PIN", message.text)

        activity.findViewById<EditText>(R.id.et_number_verification_pin).setText(pin)
        activity.findViewById<TextView>(R.id.btn_number_verification_pin).performClick()
        // The right PIN makes the activity finish with RESULT_OK.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The verified number is stored under the member login.
        assertEquals("9876543210", backend.table("verified_mobiles")["ZAL7"])
        assertEquals("session-token", PreferenceUtil.getInstance(app).getPreference("abc"))
    }
}
