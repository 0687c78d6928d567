/*
 * Starts the splash activity against a local stub backend, checks that the pager holds four pages,
 * then clicks the login and sign-up buttons and reads the intents the activity started.
 */
package com.zalvara.android.ui.achivement_splash

import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The splash shows its four pages and opens login and email registration. */
@RunWith(RobolectricTestRunner::class)
class AchievementSplashActivityTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun loginAndEmailSignUpOpenTheirScreens() {
        val controller = Robolectric.buildActivity(AchievementSplashActivity::class.java).setup()
        val activity = controller.get()
        // Running the main looper's queued work first lets any posted setup finish before the
        // pages are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(4, activity.pager.adapter?.count)

        activity.findViewById<View>(R.id.btn_morph_login).performClick()
        // Reading nextStartedActivity removes that intent from the queue, so the read after the
        // sign-up click gets only the registration intent.
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(NewLoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("isFromSplash", false))

        activity.findViewById<View>(R.id.btn_morph_sign_up).performClick()
        val registration = shadowOf(activity).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, registration.component?.className)
        assertEquals("EMAIL", registration.getStringExtra("signupType"))
        assertEquals("REG1", registration.getStringExtra("REG_PAGE"))
    }
}
