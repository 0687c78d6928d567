/*
 * Walks a fresh install through sign-up against the local backend. HomeScreens starts the main
 * activity, which finishes into the splash, and each later screen is built by hand from the intent
 * the previous one recorded. signUp fills page 1, first checking that an empty account is refused
 * with the prompt for the chosen mode, then answers page 2.1 and continues through 2.2 and 2.3.
 * The two tests differ in account type and in the outcome seeded for the account, and they check
 * where the app goes after submission.
 */
package com.zalvara.android.ui.registration

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.facebook.internal.FacebookInitProvider
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.registration.presentation.registration_page2_1.activity.RegistrationPage2Activity
import com.zalvara.android.feature.registration.presentation.registration_page2_2.fragment.RegistrationPage2_2Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_3.fragment.RegistrationPage2_3Fragment
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.photo.MyPhotosActivity
import com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadBCaseActivity
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.constants.AppConstants
import databinding.FragmentRegistrationPage21Binding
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
import java.io.File

/** A fresh install signs up from the splash: page 1, pages 2.1 to 2.3, then where the server's answer sends the member. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val homes = HomeScreens()
    private val started = mutableListOf<ActivityController<*>>()

    init {
        // The API base URL is written before any screen starts, so the app's calls go to the local
        // backend.
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // Clearing the preferences makes each run behave as a fresh install.
        PreferenceUtil.getInstance(app).getPreference().edit().clear().commit()
    }

    @After
    fun stop() {
        homes.end()
        // Each controller is wound down in its own runCatching, so one activity that fails to stop
        // does not keep the others or the backend from stopping.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** The splash's sign-up [button], page 1 (an empty account refused first) and pages 2.1 to 2.3 up to the submission. */
    private fun signUp(button: Int, account: String): RegistrationPage2Activity {
        val main = homes.start()
        waitFor { main.isFinishing }
        val splash = start(AchievementSplashActivity::class.java, shadowOf(main).nextStartedActivity)
        splash.requireViewById<View>(button).performClick()
        val page1 = start(RegistrationActivity::class.java, shadowOf(splash).nextStartedActivity)
        val accountField = page1.requireViewById<EditText>(R.id.et_reg_account)
        page1.requireViewById<EditText>(R.id.et_reg_password).setText("secret12")
        page1.requireViewById<View>(R.id.btn_continue).performClick()
        // The first continue comes before any account is typed, so the field must show the mobile
        // prompt for the mobile button and the email prompt otherwise.
        assertEquals(page1.getString(if (button == R.id.btn_morph_mobile) R.string.reg1_enter_mobile else R.string.reg1_enter_email), accountField.error)
        accountField.setText(account)
        page1.requireViewById<View>(R.id.btn_continue).performClick()
        idleUntil { page1.isFinishing }
        val page2 = start(RegistrationPage2Activity::class.java, shadowOf(page1).nextStartedActivity)
        answerPage2x1(page2)
        idleUntil { shown(page2) is RegistrationPage2_2Fragment }
        page2.requireViewById<View>(R.id.btn_continue).performClick()
        idleUntil { shown(page2) is RegistrationPage2_3Fragment }
        // This last continue submits; page 2 is returned unfinished, and each test waits for it to
        // finish.
        page2.requireViewById<View>(R.id.btn_continue).performClick()
        return page2
    }

    private fun shown(page2: RegistrationPage2Activity) = page2.supportFragmentManager.findFragmentById(R.id.fcv_reg2_host)

    /** Picks the first option of each field that page 2.1 shows, from its list or dialog, and continues. */
    private fun answerPage2x1(page2: RegistrationPage2Activity) {
        lateinit var b: FragmentRegistrationPage21Binding
        // The binding is taken from whichever view is shown, and the wait ends only when the
        // marital status adapter holds exactly two entries, so the lists are filled before any
        // item is picked.
        idleUntil { shown(page2)?.view?.let { b = FragmentRegistrationPage21Binding.bind(it); b.etMaritalStatus.adapter?.count == 2 } == true }
        for (field in listOf(b.etMaritalStatus, b.etHeight, b.etDiet, b.etEthnicity, b.etResidencyStatus, b.etLivingInSince)) {
            // The item listener is called directly with position 0 and a null parent view.
            field.onItemClickListener.onItemClick(null, field, 0, 0)
        }
        for (field in listOf(b.etSubCommunity, b.etState, b.etCity, b.etGrewUpIn)) {
            field.performClick()
            // These fields open a dialog instead, and the latest dialog is the one this click just
            // showed.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            (dialog.listView ?: listIn(dialog.window!!.decorView))!!.performItemClick(null, 0, 0)
            // A dialog that is still showing after the pick is confirmed with its positive button;
            // one that closed on the pick is left alone.
            if (dialog.isShowing) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        b.btnContinue.performClick()
    }

    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    @Test
    fun anEmailSignUpThatTheServerPassesEndsSignedInOnHomesPhotoUpload() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.assameseshaadi.android.FacebookInitProvider")
        val page2 = signUp(R.id.btn_morph_sign_up, "asha@example.com")
        idleUntil { page2.isFinishing }
        val intent = shadowOf(page2).nextStartedActivity
        // No outcome is seeded for this email, and the next intent asks home to open on the photo
        // upload panel.
        assertEquals(AppConstants.PANEL_ITEMS.PHOTO_UPLOAD.ordinal, intent.getIntExtra("landing_panel", -1))
        val home = homes.start(intent)
        val opened = mutableListOf<String>()
        // Each poll drains every started intent into opened, so the photo activity is found even
        // if other screens were started before it.
        waitFor { opened += generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className.toString() }; MyPhotosActivity::class.java.name in opened }
        assertFalse(home.isFinishing)
        assertTrue(opened.toString(), MyPhotosActivity::class.java.name in opened)
    }

    @Test
    fun aMobileSignUpThatTheServerHoldsTakesThePhotoStepToTheRogStopPage() {
        // The orange status is seeded for this mobile number only, so it is what sets this test's
        // path apart from the email test.
        backend.table("registration_outcomes")["9820099999"] = """{"status":"orange"}"""
        val page2 = signUp(R.id.btn_morph_mobile, "9820099999")
        idleUntil { page2.isFinishing }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The experiment stores no bucket for this session: upload B.
        val next = shadowOf(page2).nextStartedActivity
        assertEquals(RegPhotoUploadBCaseActivity::class.java.name, next.component?.className)
        val photoStep = start(RegPhotoUploadBCaseActivity::class.java, next)
        photoStep.requireViewById<View>(R.id.btn_gallery).performClick()
        // The three bytes only make the file exist; the result intent hands back its file URI as a
        // gallery pick would.
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(photoStep).receiveResult(shadowOf(photoStep).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // peek leaves the intent in the queue, so the next line can still take it.
        idleUntil { shadowOf(photoStep).peekNextStartedActivity() != null }
        assertEquals(ROGStopPageActivity::class.java.name, shadowOf(photoStep).nextStartedActivity.component?.className)
    }
}

