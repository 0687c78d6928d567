/*
 * Runs sign-in end to end against a stub backend. Each test starts by clearing stored preferences,
 * pointing the API at the backend and seeding a phone number and profile id that map to each
 * other. Home launched with no session finishes and starts the splash. From the splash, the tests
 * reach Google sign-in, password login, the premium tab with its view-contact flow, and the
 * forgot-password chain. Each next screen is built from the intent the previous one started, read
 * through Robolectric's shadows. Every controller started is torn down after the test, along with
 * the home screens and the backend.
 */
package com.zalvara.android.ui.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonParser
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity.OneTouchPremiumDetailsContainerActivity
import com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity.ScreenContentType
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.achivement_splash.LoginDialog
import com.zalvara.android.ui.forgot_password.forgot_password_otp.ForgotPasswordOtpActivity
import com.zalvara.android.ui.forgot_password.forgot_password_pre_otp.ForgotPasswordPreOtpActivity
import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import home.HomeScreens
import home.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import start.Backend
import start.idleUntil

/** A fresh install signs in from the splash that the launcher opens: by Google, by password, and resets a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val homes = HomeScreens()
    /**
     * Holds the controllers of every activity this test built, so stop can pause, stop and destroy
     * each one.
     */
    private val started = mutableListOf<ActivityController<*>>()

    init {
        // Runs at construction, before any screen launches, so every screen reads the stub
        // backend's address.
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // Clearing the stored preferences leaves no session, which is what makes home send the
        // member to the splash.
        PreferenceUtil.getInstance(app).getPreference().edit().clear().commit()
        // Seeds the number-to-id and id-to-number rows, one for lookups that start from the number
        // and one for lookups that start from the id.
        backend.table("member_contacts")["9820012345"] = "SH9"
        backend.table("member_mobiles")["SH9"] = "9820012345"
    }

    @After
    fun stop() {
        homes.end()
        // A failure while tearing down one controller is swallowed, so the remaining controllers
        // and the backend still stop.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    /**
     * Builds the activity from the given intent, records its controller for teardown, and runs it
     * through setup to the resumed state.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** The splash that the launcher opens without a session. */
    private fun splash(): AchievementSplashActivity {
        // Home starts with no session and finishes itself. The intent it started becomes the
        // splash's intent.
        val main = homes.start()
        waitFor { main.isFinishing }
        // The looper is idled so that the splash's posted start-up work runs before the test uses
        // it.
        return start(AchievementSplashActivity::class.java, shadowOf(main).nextStartedActivity).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun login(): NewLoginActivity {
        val splash = splash()
        splash.requireViewById<View>(R.id.btn_morph_login).performClick()
        // The login screen is built from the intent the splash's login button started.
        return start(NewLoginActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    /** Home, started with [intent], finds the session and keeps the member. */
    private fun assertHomeStays(intent: Intent) {
        // The intent must target the home activity. The wait ends when home either finishes or
        // places a fragment in its frame container, and a home that finished means the session was
        // not kept.
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val home = homes.start(intent)
        waitFor { home.isFinishing || home.supportFragmentManager.findFragmentById(R.id.frame_container) != null }
        assertFalse(home.isFinishing)
    }

    @Test
    fun googleSignInKeepsTheSessionAndHomeStays() {
        // Links the Google account's email to the seeded profile id, so the backend can match the
        // account.
        backend.table("google_members")["asha@example.com"] = "SH9"
        val splash = splash()
        splash.requireViewById<View>(R.id.gsignin).performClick()
        val account = GoogleSignInAccount.zab("g1", "id-token", "asha@example.com", "Asha K", "Asha", "K",
            null, Long.MAX_VALUE, "g1", emptySet())
        // Answers the splash's pending sign-in request with a successful result carrying the
        // account, as the sign-in screen would. The login dialog is awaited after this.
        shadowOf(splash).receiveResult(shadowOf(splash).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account))
        idleUntil { splash.supportFragmentManager.findFragmentByTag("login_dialog") != null }
        val dialog = splash.supportFragmentManager.findFragmentByTag("login_dialog") as LoginDialog
        (dialog.requireView() as ViewGroup).getChildAt(3).performClick()
        // The preference under the key "abc" holds the token the stub issues for the seeded id,
        // which shows the Google login kept the backend's session.
        assertEquals("token-SH9", PreferenceUtil.getInstance(app).getPreference("abc"))
        assertHomeStays(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun passwordLoginFromTheSplashsLoginReachesHome() {
        backend.table("passwords")["SH9"] = "secret12"
        val login = login()
        login.requireViewById<EditText>(R.id.ed_username).setText("9820012345")
        val password = login.requireViewById<EditText>(R.id.ed_password)
        login.requireViewById<View>(R.id.btn_login).performClick()
        // The first click, made with an empty password, sets this error on the field instead of
        // logging in.
        assertEquals(login.getString(R.string.enter_password_error), password.error)
        password.setText("secret12")
        login.requireViewById<View>(R.id.btn_login).performClick()
        // Login counts as done once another screen is started. Peeking leaves that intent in place
        // for assertHomeStays to take.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals("SH9", PreferenceUtil.getInstance(app).getPreference("memberlogin"))
        assertHomeStays(shadowOf(login).nextStartedActivity)
    }

    /** A paying member's login keeps the member's facts: the Premium tab opens the phonebook and a profile's view contact shows the details. */
    @Test
    fun aPayingMembersLoginKeepsTheirFactsForThePremiumTabAndViewContact() {
        // Puts the default experiment in bucket B before any screen reads it.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, 0).edit().putString("default", "B").commit()
        backend.table("passwords")["SH9"] = "secret12"
        // These are the member facts the backend returns at login. With premium_status true, the
        // member is premium afterwards, as checked just below.
        backend.table("member_facts")["SH9"] = """{"premium_status":"true","membership_type":"Gold","gender":"Female"}"""
        val login = login()
        login.requireViewById<EditText>(R.id.ed_username).setText("9820012345")
        login.requireViewById<EditText>(R.id.ed_password).setText("secret12")
        login.requireViewById<View>(R.id.btn_login).performClick()
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(AppPreferenceHelper.getInstance(app).isMemberPremium())
        val home = homes.start(shadowOf(login).nextStartedActivity)
        // Waits until home shows the premium tab, which is then clicked.
        waitFor { home.findViewById<View>(R.id.rlPremium).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.rlPremium).performClick()
        var next: Intent? = null
        // Polls the started intents, skipping any that do not target the premium details
        // container. Once one is found, it is kept across later polls.
        waitFor { next = next ?: shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == OneTouchPremiumDetailsContainerActivity::class.java.name }; next != null }
        // Silences the deprecation warning on the older getParcelableExtra overload.
        @Suppress("DEPRECATION")
        assertEquals(ScreenContentType.PhoneBook, next!!.getParcelableExtra<ScreenContentType>("SCREEN_CONTENT_TYPE"))

        // Adds an empty contact section to the stored profile before the detail page loads it.
        val profile = JsonParser.parseString(backend.table("profiles")["SH110"]).asJsonObject
        profile.add("sections", JsonParser.parseString("""[{"key":"contact","title":"contact","fields":[]}]"""))
        backend.table("profiles")["SH110"] = profile.toString()
        val page = start(ProfileDetailActivity3::class.java, Intent(app, ProfileDetailActivity3::class.java)
            .putExtra("profile_type", "matches").putExtra("profile_id", "SH110").putStringArrayListExtra("profiles", arrayListOf("SH110")))
        val sections = page.requireViewById<RecyclerView>(R.id.rv_sections)
        // Scrolls the section list by 200 pixels on each poll until a shown view with the text
        // View contact appears. The run block returns false, so scrolling never ends the wait by
        // itself.
        idleUntil { find(page.window.decorView, "View contact") != null || run { sections.scrollBy(0, 200); false } }
        find(page.window.decorView, "View contact")!!.performClick()
        // Clicking View contact first shows a dialog, and its positive button is clicked next.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Looks the fragment up afresh on each call, because it may not exist yet when the wait
        // starts.
        val contact = { page.supportFragmentManager.findFragmentByTag("View Contact")?.view }
        idleUntil { contact()?.findViewById<TextView>(R.id.txt_contact_name)?.text?.isNotEmpty() == true }
        // For this premium member, the contact name fills in and the message view stays hidden.
        assertEquals(View.GONE, contact()!!.findViewById<View>(R.id.txt_contact_message).visibility)
    }

    /**
     * Searches the view tree depth-first for the first shown TextView whose text matches exactly.
     * Buttons are TextViews, so they match too. Returns null when nothing matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun forgotPasswordRunsFromTheLoginScreenThroughTheOtpToTheResetAndBackToLogin() {
        val login = login()
        login.requireViewById<EditText>(R.id.ed_username).setText("9820012345")
        login.requireViewById<View>(R.id.tv_forgot_password).performClick()
        val preOtp = start(ForgotPasswordPreOtpActivity::class.java, shadowOf(login).nextStartedActivity)
        // The forgot-password link carries the typed number into the pre-OTP screen's field.
        assertEquals("9820012345", preOtp.binding.edEmailOrPhone.text.toString())
        preOtp.binding.btnSendOtp.performClick()
        idleUntil { shadowOf(preOtp).peekNextStartedActivity() != null }
        val otpStep = start(ForgotPasswordOtpActivity::class.java, shadowOf(preOtp).nextStartedActivity)
        // The backend keeps the reset OTP as a key, and single() fails unless there is exactly
        // one. That key is typed in as the code.
        otpStep.requireViewById<EditText>(R.id.et_otp).setText(backend.table("password_reset_otps").keys.single())
        otpStep.requireViewById<View>(R.id.btn_verify_otp).performClick()
        val reset = start(ResetPswdActivity::class.java, shadowOf(otpStep).nextStartedActivity)
        reset.binding.edPassword.setText("secret12")
        reset.binding.edConfirmPassword.setText("secret12")
        reset.binding.btnConfirm.performClick()
        idleUntil { shadowOf(reset).peekNextStartedActivity() != null }
        // The new password reached the stub's store for the seeded id, and the reset screen then
        // sends the member back to the login screen.
        assertEquals("secret12", backend.table("passwords")["SH9"])
        assertEquals(NewLoginActivity::class.java.name, shadowOf(reset).nextStartedActivity.component?.className)
    }
}
