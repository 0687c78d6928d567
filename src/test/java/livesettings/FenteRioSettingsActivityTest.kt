/*
 * Robolectric test of the live-event reminder settings screen over a stub backend for one member.
 * It waits until the container is visible, the point at which settings have loaded, toggles the
 * SMS switch and expects the recommendation note to show. Pressing back is then expected to save
 * all channels to the backend's live_settings table under the member's login and finish the
 * activity.
 */
package livesettings

import android.content.Context
import android.os.Looper
import android.view.View
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.wellavel.presentation.wellavel_settings.activity.FenteRioSettingsActivity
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

/** The live-event reminder settings: loaded from the backend, a channel turned off shows the note, back saves and closes. */
@RunWith(RobolectricTestRunner::class)
class FenteRioSettingsActivityTest {
    private val backend = Backend.start()

    init {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // The saved settings are looked up under this login in the live_settings table.
        AppPreferenceHelper(app).setMemberLogin("ZAL7")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Idles the main looper and sleeps 20 ms until the condition holds or 5 s of real time pass;
     * on timeout it returns quietly and the next assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun turningSmsOffShowsTheNoteAndBackSavesAndCloses() {
        val activity = Robolectric.buildActivity(FenteRioSettingsActivity::class.java).setup().get()
        waitFor { activity.binding.llContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.recommendationText.visibility)
        // The loaded switch is on, so the click turns SMS off, as the saved JSON expects.
        activity.binding.smsSwitch.performClick()
        waitFor { activity.binding.recommendationText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.recommendationText.visibility)
        activity.onBackPressed()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The stored value is compared as exact text, so field order and spacing matter.
        assertEquals(
            """{"push":true,"email":true,"sms":false,"calling":true,"whatsApp":true}""",
            backend.table("live_settings")["ZAL7"]
        )
    }
}
