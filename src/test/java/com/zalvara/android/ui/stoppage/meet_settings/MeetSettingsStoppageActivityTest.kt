/*
 * Points the app's API base URL at the local backend and records ZAL7 as the logged-in member
 * before any test launches the meet settings activity. launch waits until the three radio buttons
 * exist, and option selects one of them by its tag. One test saves the none choice, then goes
 * through the confirmation sheet to the permission sheet. The other grants camera and audio, then
 * goes from everyone straight to the permission sheet, allow and done.
 */
package com.zalvara.android.ui.stoppage.meet_settings

import android.content.Context
import android.os.Looper
import android.widget.RadioButton
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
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

/** The video-call settings stoppage: the member's pick is saved, "nobody" is warned about, and granting the permission ends on "all set". */
@RunWith(RobolectricTestRunner::class)
class MeetSettingsStoppageActivityTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin("ZAL7")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Idles the main looper and sleeps 20 ms between checks for up to 5000 ms, then returns
     * without failing, so the next assert reports a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun launch(): MeetSettingsStoppageActivity {
        val activity = Robolectric.buildActivity(MeetSettingsStoppageActivity::class.java).setup().get()
        // The options arrive after setup, so launch waits for all three buttons before any test
        // picks one.
        waitFor { activity.radioButtons.size == 3 }
        return activity
    }

    /**
     * single throws unless exactly one button carries the tag.
     */
    private fun option(activity: MeetSettingsStoppageActivity, value: String) = activity.radioButtons.single { it.tag == value }

    @Test
    fun pickingNobodySavesItAndContinueWarnsBeforeAskingForThePermission() {
        val activity = launch()
        assertTrue(option(activity, "accepted").isChecked)
        option(activity, "none").performClick()
        // The click alone triggers the save, and the entry is keyed by the member id set in init.
        waitFor { backend.table("meet_video_settings")["ZAL7"] != null }
        assertEquals("""{"setting":"none"}""", backend.table("meet_video_settings")["ZAL7"])
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("Confirmation BottomSheet") != null }
        val warning = activity.supportFragmentManager.findFragmentByTag("Confirmation BottomSheet")
        assertTrue(warning is ConfirmationBottomSheet)
        // The warning comes first, and only confirming it opens the permission sheet.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("Permission BottomSheet"))
        warning!!.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("Permission BottomSheet") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Permission BottomSheet") is PermissionBottomSheet)
    }

    @Test
    fun allowingTheGrantedPermissionShowsAllSetAndDoneCloses() {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
        val activity = launch()
        option(activity, "everyone").performClick()
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("Permission BottomSheet") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("Permission BottomSheet") as PermissionBottomSheet
        sheet.requireView().findViewById<android.view.View>(R.id.btnAllow).performClick()
        waitFor { activity.findViewById<android.view.View>(R.id.btn_done) != null }
        // An extra idle runs work posted after done appears, before the permission state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.meetPermissionState.getMeetPermissionHandled().value == true)
        activity.findViewById<android.view.View>(R.id.btn_done).performClick()
        assertTrue(activity.isFinishing)
    }
}
