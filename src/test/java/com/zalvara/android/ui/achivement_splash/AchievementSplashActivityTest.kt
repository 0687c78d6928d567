package com.zalvara.android.ui.achivement_splash

import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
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
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(4, activity.pager.adapter?.count)

        activity.findViewById<View>(R.id.btn_morph_login).performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(NewLoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("isFromSplash", false))

        activity.findViewById<View>(R.id.btn_morph_sign_up).performClick()
        val registration = shadowOf(activity).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, registration.component?.className)
        assertEquals("EMAIL", registration.getStringExtra("signupType"))
        assertEquals("REG1", registration.getStringExtra("REG_PAGE"))
    }

    @Test
    fun googleSignInOfAKnownMemberAsksToLogIn() {
        backend.table("google_members")["asha@example.com"] = "SH9"
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(app.di.AppGraphModule.SETTINGS, 0).edit()
            .putString(app.di.AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        val controller = Robolectric.buildActivity(AchievementSplashActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.gsignin).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1221, asked.requestCode)

        val account = GoogleSignInAccount.zab("g1", "id-token", "asha@example.com", "Asha K", "Asha", "K",
            null, Long.MAX_VALUE, "g1", emptySet())
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("googleSignInAccount", account))
        repeat(100) {
            if (activity.supportFragmentManager.findFragmentByTag("login_dialog") != null) return@repeat
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("login_dialog") is LoginDialog)
    }
}
