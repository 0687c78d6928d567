/*
 * One Robolectric test: a non-premium member, set in init before the fragment exists, calls
 * onPositiveAction on SwipeDRContainerFragment for SH103, waits for the dialog and taps its
 * upgrade button. The activity started next must carry SH103 as profile_id.
 */
package com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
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
import stub.backend.SwipeRoutes

/** A free member's right swipe on a just-joined profile of the DR stack pitches the upgrade; Upgrade opens the plans. */
@RunWith(RobolectricTestRunner::class)
class SwipeDRJustJoinPitchTest {
    private val backend = Backend.start()

    init {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).apply {
            setMemberLogin(SwipeRoutes.MEMBER)
            setMemberInfo(MemberInfo(memberLogin = SwipeRoutes.MEMBER, premiumStatus = "false"))
        }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun rightSwipeOnAJustJoinedProfilePitchesTheUpgradeToItsPlans() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SwipeDRContainerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Calls the right-swipe handler directly with ProfileId SH103 instead of swiping a card.
        fragment.onPositiveAction(ProfileId("SH103"), 1, 0)
        // Polls up to 100 rounds of 20 ms while no dialog exists; once one appears, the remaining
        // rounds do nothing.
        repeat(100) { if (ShadowDialog.getLatestDialog() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.upgrade_button).performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity consumes the intent, so the first non-null one is kept in started
        // and the rest of the loop skips.
        repeat(50) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(activity).nextStartedActivity
                Thread.sleep(20)
            }
        }
        assertNotNull(started)
        assertEquals("SH103", started!!.getStringExtra("profile_id"))
    }
}
