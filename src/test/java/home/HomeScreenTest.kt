/*
 * Drives the home activity under Robolectric against a stub backend. Each test instance starts a
 * backend and signs a member in from its initializer. It then starts MainActivity through
 * HomeScreens, which keeps every controller so that stop() can end them before the backend stops.
 * start() waits until a fragment fills the frame container, and assertPanel checks that fragment's
 * tag, the bottom-nav selection and, when asked, its "tab_index" argument. Tests reach panels
 * three ways: bottom-nav clicks, a "landing_panel" extra on the start intent, and results
 * delivered for request codes.
 */
package home

import android.app.Activity
import android.content.Intent
import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.utils.constants.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The home screen as MainActivity hosts it: its bottom-nav tabs, push landings and routed results. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Property initializers and init run in declaration order, so the backend exists before
     * sign-in writes its URL, and sign-in is done before HomeScreens exists or any activity
     * starts.
     */
    init { signInHomeMember(app, backend) }

    private val homes = HomeScreens()

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    /** The home screen started with [extras], once its landing has opened a panel. */
    private fun start(extras: Intent.() -> Unit = {}): MainActivity {
        val intent = Intent(app, MainActivity::class.java).apply(extras)
        val activity = homes.start(intent)
        // The panel is added after the home screen's network loads, so returning right after setup
        // could leave no panel. waitFor gives up silently after 15 s, so a landing that never
        // opens fails at the later assertions.
        waitFor { panel(activity) != null }
        return activity
    }

    private fun panel(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.frame_container)

    private fun assertPanel(activity: MainActivity, tag: String, bottomTab: Int, tabIndex: Int? = null) {
        // Waiting for the tag first lets a tab switch that finishes on later looper turns
        // complete; if the deadline passed, the assertEquals reports the tag actually shown.
        waitFor { panel(activity)?.tag == tag }
        assertEquals(tag, panel(activity)?.tag)
        assertEquals(bottomTab, activity.delegate.homeBottomNavController.selectedTab)
        // Checked only when tabIndex is given. requireArguments throws if the panel has no
        // arguments bundle, and getInt returns 0 for a missing key.
        tabIndex?.let { assertEquals(it, panel(activity)!!.requireArguments().getInt("tab_index")) }
    }

    @Test
    fun startLandsOnTheDailyMatchesAndTheBottomNavSwitchesTabs() {
        val activity = start()
        // The expected bottom-tab positions used throughout are MATCHES 1, INVITATIONS 2,
        // CONVERSATIONS 3 and MYSHAADI 0.
        assertPanel(activity, "MATCHES", 1, AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_layout).visibility)

        activity.findViewById<View>(R.id.rlInvite).performClick()
        assertPanel(activity, "INVITATIONS", 2, AppConstants.REQUEST_SUB_TABS.INBOX.ordinal)
        activity.findViewById<View>(R.id.rlChat).performClick()
        assertPanel(activity, "CONVERSATIONS", 3)
        activity.findViewById<View>(R.id.rlMyZalvara).performClick()
        assertPanel(activity, "MYSHAADI", 0)
    }

    @Test
    fun aPushLandsOnThePanelItNames() {
        // The extra carries the ordinal of PANEL_ITEMS.ACCEPTED, which is expected to open
        // INVITATIONS at its ACCEPTED sub-tab.
        val activity = start { putExtra("landing_panel", AppConstants.PANEL_ITEMS.ACCEPTED.ordinal) }
        assertPanel(activity, "INVITATIONS", 2, AppConstants.REQUEST_SUB_TABS.ACCEPTED.ordinal)
    }

    /** A screen that [activity] started for [requestCode] returns [resultCode] with [data]. */
    private fun result(activity: MainActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Robolectric records this start without launching anything. nextStartedActivityForResult
        // pops that record so that receiveResult can hand resultCode and data back to the activity
        // for requestCode.
        @Suppress("DEPRECATION")
        activity.startActivityForResult(Intent(activity, MainActivity::class.java), requestCode)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, resultCode, data)
    }

    @Test
    fun resultsAreRoutedToTheTabTheyName() {
        val activity = start()
        // Request 206 with CHAT's ordinal is expected to route to CONVERSATIONS. Request 210 with
        // no data is expected to open MY_MATCHES under the matches tab.
        result(activity, 206, Activity.RESULT_OK, Intent().putExtra("landing_panel", AppConstants.PANEL_ITEMS.CHAT.ordinal))
        assertPanel(activity, "CONVERSATIONS", 3)
        result(activity, 210, Activity.RESULT_OK, null)
        assertPanel(activity, "MATCHES", 1, AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal)
    }
}
