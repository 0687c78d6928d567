package com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import app.velsara.viewmodel.JustJoinedEvent
import app.velsara.viewmodel.JustJoinedProfile
import com.assameseshaadi.android.R
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Backend

/** The DR stack's just-joined pitch: Upgrade goes through the view model to the member's plans. */
@RunWith(RobolectricTestRunner::class)
class SwipeDRJustJoinPitchTest {
    private val backend = Backend.start()

    init {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun upgradeOnTheJustJoinedPitchOpensThePlansForThatProfile() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SwipeDRContainerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.onEvent(JustJoinedEvent(ProfileId("SH101"), JustJoinedProfile("Asha", null)))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.upgrade_button).performClick()
        var started: android.content.Intent? = null
        repeat(50) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(activity).nextStartedActivity
                Thread.sleep(20)
            }
        }
        assertNotNull(started)
        assertEquals("SH101", started!!.getStringExtra("profile_id"))
    }
}
