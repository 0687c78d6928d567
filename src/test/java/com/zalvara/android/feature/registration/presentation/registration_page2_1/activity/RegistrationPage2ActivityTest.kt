/*
 * Robolectric tests for RegistrationPage2Activity, which is reached the way the app reaches it:
 * RegistrationActivity is launched with REG_PAGE "REG2", and the activity it starts is taken. Each
 * test instance starts a Backend and writes its URL into the SETTINGS preferences. Kotlin runs
 * initializers in declaration order, so the backend and the preferences are ready before the
 * controller field builds the activities. Tests move through the fragments in R.id.fcv_reg2_host
 * with the step bar and back presses, recreate the activity, and call onRegistrationResult with
 * different outcomes to see which fragment or activity comes next.
 */
package com.zalvara.android.feature.registration.presentation.registration_page2_1.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.facebook.internal.FacebookInitProvider
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.registration.presentation.registration_page2_1.fragment.RegistrationPage2_1Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_2.fragment.RegistrationPage2_2Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_3.fragment.RegistrationPage2_3Fragment
import com.zalvara.android.feature.registration.presentation.rog_dead_end_fragment.fragment.RogDeadEndFragmentFragment
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadActivity
import com.zalvara.android.ui.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.Backend
import start.idleUntil

/** Registration page 2's host: its steps, back and leaving, and where a finished registration goes. */
@RunWith(RobolectricTestRunner::class)
class RegistrationPage2ActivityTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * commit() writes synchronously, so the activities created further down read these values and
     * not older ones.
     */
    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // Pins the CA000775 entry of the EXPERIMENTS preferences to "A" so every run reads the
        // same value.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString("CA000775", "A").commit()
    }

    /**
     * Stops the backend this instance started; JUnit makes a new instance, and so a new backend,
     * for each test.
     */
    @After
    fun stop() = backend.stop()

    /** Page 2 as the splash opens it for an incomplete profile: through the registration screen. */
    private val controller = Robolectric.buildActivity(RegistrationPage2Activity::class.java, shadowOf(
        Robolectric.buildActivity(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java).putExtra("REG_PAGE", "REG2")).setup().get()
    ).nextStartedActivity!!).setup()
    /**
     * This is the first instance only; after controller.recreate() it is stale, which is why the
     * rotation test reads controller.get() again.
     */
    private val activity = controller.get()

    /**
     * Runs the main-looper tasks that are already due, so fragment transactions and posted UI work
     * finish before an assertion reads the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The fragment currently in the page-2 host container, or null if none has been added yet.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fcv_reg2_host)

    /**
     * Steps are 1-based: tapStep(3) clicks the child at index 2 of the step bar. The cast fails if
     * that child is not a TextView.
     */
    private fun tapStep(step: Int) {
        (activity.findViewById<android.view.ViewGroup>(R.id.v_reg2_stepbar).getChildAt(step - 1) as TextView).performClick()
        idle()
    }

    @Test
    fun stepsBackAndCancelLeaveRegistration() {
        idle()
        assertTrue(shown() is RegistrationPage2_1Fragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_loading).visibility)
        // Jumps from step 1 straight to step 3; the back presses that follow still walk 3 → 2 → 1,
        // so back goes to the previous step, not to the last one shown.
        tapStep(3)
        assertTrue(shown() is RegistrationPage2_3Fragment)
        activity.onBackPressed(); idle()
        assertTrue(shown() is RegistrationPage2_2Fragment)
        activity.onBackPressed(); idle()
        assertTrue(shown() is RegistrationPage2_1Fragment)

        // Back on the first step does not leave at once; it shows an AlertDialog, and only its
        // negative button ends the activity.
        activity.onBackPressed(); idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Moves the looper clock 300 ms ahead, so work posted with a delay up to that runs before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turningTheScreenMidRegistrationKeepsTheSession() {
        // Session values written before recreate must still be there afterwards.
        val prefs = PreferenceUtil.getInstance(app)
        prefs.setPreference("abc", "tok-ZAL9")
        prefs.setPreference("memberlogin", "ZAL9")
        prefs.setPreference("reg_logger", "LOG1")
        idle()
        controller.recreate()
        idle()
        // After recreate the new instance is read through controller.get(), and it opens again on
        // the first step.
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fcv_reg2_host) is RegistrationPage2_1Fragment)
        assertEquals("tok-ZAL9", prefs.getPreference("abc"))
        assertEquals("ZAL9", prefs.getPreference("memberlogin"))
        assertEquals("LOG1", prefs.getPreference("reg_logger"))
    }

    @Test
    fun blockedRegistrationEndsOnDeadEndAndBackGoesToLogin() {
        idle()
        // A result with the path "stop-page/block-page" and "red" swaps the steps for
        // RogDeadEndFragmentFragment and hides the step bar.
        activity.onRegistrationResult("Y", "stop-page/block-page", "red", "LOG1", "ZAL9", false)
        idle()
        assertTrue(shown() is RogDeadEndFragmentFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.v_reg2_stepbar).visibility)
        // No idle follows, so the login screen is started within onBackPressed itself.
        activity.onBackPressed()
        assertEquals(NewLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aRogRegistrationOpensThePhotoStepOfTheSessionsBucket() {
        idle()
        // An empty path with "orange" starts the photo step asynchronously.
        // peekNextStartedActivity waits without consuming, so nextStartedActivity below still
        // returns that intent.
        activity.onRegistrationResult("Y", "", "orange", "LOG1", "ZAL9", false)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(RegPhotoUploadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun greenRegistrationLogsInWithItsTokenAndOpensMain() {
        // Registers FacebookInitProvider under its authority before the login path runs.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.assameseshaadi.android.FacebookInitProvider")
        PreferenceUtil.getInstance(app).setPreference("access_token", "tok-ZAL9")
        // Maps the token to member ZAL9 in the backend, so the token login below succeeds.
        backend.table("access_tokens")["tok-ZAL9"] = "ZAL9"
        idle()
        activity.onRegistrationResult("N", "", "green", "LOG1", "ZAL9", true)
        // Polls up to 200 rounds of 20 ms, about 4 seconds, because the login finishes off the
        // main thread; it stops as soon as the activity is finishing.
        for (i in 0 until 200) {
            idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("1", PreferenceUtil.getInstance(app).getPreference("fd"))
        // Home finds the session, so it doesn't send the member back to login.
        assertEquals("tok-ZAL9", PreferenceUtil.getInstance(app).getPreference("abc"))
    }
}
