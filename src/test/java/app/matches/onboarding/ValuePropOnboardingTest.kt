/*
 * Checks the daily matches onboarding on the home screen, run under Robolectric against a local
 * backend. The welcome layer sheet must appear inside the daily recommendations fragment. Its
 * got-it button must lead to the value prop popup, and a second start of the home must show
 * neither of them. Sign-in happens per test instance, and teardown ends the home screens, then
 * stops the backend. The test moves the main looper by hand, because the popup is timed on the
 * looper's clock rather than on real time.
 */
package app.matches.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.onboarding.WelcomeLayerBottomSheetDialogFragment
import home.HomeScreens
import home.signInHomeMember
import home.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The daily matches tab's onboarding at the home start: the welcome layer, then the tab's value prop, kept as shown on the device. */
@RunWith(RobolectricTestRunner::class)
class ValuePropOnboardingTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val homes = HomeScreens()

    /**
     * Sign-in runs in the constructor, so the member is signed in against this backend before any
     * test method starts the home screen.
     */
    init { signInHomeMember(app, backend) }

    @After
    fun stop() {
        // Ends the home screens before the backend stops, the reverse of the order in which they
        // were set up.
        homes.end()
        backend.stop()
    }

    /**
     * Starts MainActivity and polls until the fragment in frame_container has a DRRedesignFragment
     * child whose view exists; once waitFor returns after a passing check, the !! below holds.
     */
    private fun dailyMatches(): DRRedesignFragment {
        val home = homes.start(Intent(app, MainActivity::class.java))
        var dr: DRRedesignFragment? = null
        waitFor {
            dr = home.supportFragmentManager.findFragmentById(R.id.frame_container)
                ?.childFragmentManager?.fragments?.filterIsInstance<DRRedesignFragment>()?.firstOrNull()
            dr?.view != null
        }
        return dr!!
    }

    /**
     * Looks the sheet up in the fragment's child manager, using the sheet's simple class name as
     * the tag; null means the sheet was never added there.
     */
    private fun welcomeLayer(dr: DRRedesignFragment) =
        dr.childFragmentManager.findFragmentByTag(WelcomeLayerBottomSheetDialogFragment::class.java.simpleName)

    @Test
    fun theWelcomeLayerLeadsToTheValuePropWhichIsNotShownAgain() {
        val dr = dailyMatches()
        waitFor { welcomeLayer(dr)?.view != null }
        welcomeLayer(dr)!!.requireView().findViewById<View>(R.id.tv_got_it_btn).performClick()

        // shadowOf(app) records the popup windows the app shows, so latestPopupWindow becomes the
        // value prop once it appears.
        val popups = shadowOf(app)
        // The value prop follows the welcome layer after a second of the main looper's clock.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); popups.latestPopupWindow?.contentView?.findViewById<View>(R.id.prop_view_tab_button) != null }
        val prop = popups.latestPopupWindow.contentView
        assertEquals(app.getString(R.string.view_todays_matches), prop.findViewById<android.widget.TextView>(R.id.prop_view_tab_button).text.toString())
        prop.findViewById<View>(R.id.prop_view_tab_button).performClick()
        // Drains the work the click posted, so it finishes before the home screens are ended.
        shadowOf(Looper.getMainLooper()).idle()

        // Started again: neither the welcome layer nor the value prop shows.
        homes.end()
        val again = dailyMatches()
        // Three seconds of looper time is well past the one-second delay, so a value prop that was
        // going to show would be showing by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(welcomeLayer(again))
        // latestPopupWindow can still hold the first popup, so this passes if that popup is absent
        // or no longer showing.
        assertEquals(false, popups.latestPopupWindow?.isShowing == true)
    }
}
