/*
 * Drives the received-invitations stack fragment against a stub backend. The app's settings point
 * the API at the backend, the preference helper signs in a non-premium member, and the fragment is
 * added to a bare activity. The test accepts the top card, waits for the next card and the pitch
 * to show, and declines that card. It then checks the rows the backend stored, the pitch button's
 * label and what cancel does.
 */
package com.zalvara.android.ui.inbox.received.switcher

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import home.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Backend
import stub.backend.MeetEventRoutes

/** The received tab's stack: its answers reach the backend, and a free member gets the upgrade pitch after the first accept. */
@RunWith(RobolectricTestRunner::class)
class SwitcherListingStackFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * Reads the invitation row, keyed by the signed-in member and the other profile joined by a
     * colon. The double bang fails the test at once if the answer never reached the backend.
     */
    private fun status(profileId: String) = backend.table("inbox_invitations")["${MeetEventRoutes.MEMBER}:$profileId"]!!

    @Test
    fun acceptAndDeclineAnswerTheTopCardAndTheFirstAcceptPitchesPremium() {
        // The backend's address is written before the fragment is added, so the screen reads the
        // stub's URL when it starts.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper.getInstance(app).apply {
            setMemberLogin(MeetEventRoutes.MEMBER)
            // A premiumStatus of "false" makes this a free member, the case that gets the upgrade
            // pitch.
            setMemberInfo(MemberInfo(MeetEventRoutes.MEMBER, premiumStatus = "false"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SwitcherListingStackFragment.newInstance()).commitNow()
        val name = activity.findViewById<TextView>(R.id.tv_name)
        // Maps the names the stub shows to their profile ids, so a name read off a card leads to
        // the row to check. getValue fails on any name outside this map.
        val ids = mapOf("Asha" to "ZAL2001", "Bina" to "ZAL2002", "Chitra" to "ZAL2003")
        waitFor { name.text.isNotEmpty() }

        // The name is captured before each click. The wait after the click ends only when a
        // different name shows, which means the answered card has left the top.
        val accepted = name.text.toString()
        activity.findViewById<View>(R.id.accept_button).performClick()
        // After the first accept, two things must hold before the test goes on: the next card is
        // on top and the pitch card is visible.
        waitFor { name.text.toString() != accepted && activity.findViewById<View>(R.id.pitch_card).visibility == View.VISIBLE }
        val declined = name.text.toString()
        activity.findViewById<View>(R.id.decline_button).performClick()
        waitFor { name.text.toString() != declined }

        assertTrue(status(ids.getValue(accepted)).contains("\"status\":\"accepted\""))
        assertTrue(status(ids.getValue(declined)).contains("\"status\":\"declined\""))
        // After a single accept, the label is singular. The view holder's test shows the plural
        // form for several accepts.
        assertEquals("View Contact Number", activity.findViewById<TextView>(R.id.btn_view_plan).text.toString())
        activity.findViewById<View>(R.id.btn_cancel).performClick()
        // Cancel removes the pitch card from layout (GONE), rather than leaving it INVISIBLE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pitch_card).visibility)
    }
}
