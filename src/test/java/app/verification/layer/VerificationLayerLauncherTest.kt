/*
 * Runs MainActivity against a started stub backend with a signed-in member and opens the My
 * Matches sub-tab to test the become-verified layer. Its verify button starts AddIdDetailsActivity
 * for result, the layer then goes away, and it stays gone when the tab is reselected. A cancelled
 * form result makes the home screen show BroaderMatchesSheet. The backend, sign-in and HomeScreens
 * are set up in declaration order, and after each test the home screens end before the backend
 * stops.
 */
package app.verification.layer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.activity.AddIdDetailsActivity
import com.zalvara.android.feature.digital_id_verification.presentation.become_verified_member_layer.fragment.BecomeVerifiedMemberLayerFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.utils.constants.AppConstants
import home.HomeScreens
import home.signInHomeMember
import home.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The become-verified layer of the My Matches tab, and the ID form that it opens for the home screen. */
@RunWith(RobolectricTestRunner::class)
class VerificationLayerLauncherTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Kotlin runs property initialisers and init blocks top to bottom, so sign-in happens after
     * the backend starts and before HomeScreens is constructed.
     */
    init { signInHomeMember(app, backend) }

    private val homes = HomeScreens()

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    @Test
    fun myMatchesShowsTheLayerOnceAndItsVerifyOpensTheIdForm() {
        val activity = homes.start(Intent(app, MainActivity::class.java))
        // The tabs live in the fragment in frame_container, which attaches asynchronously, so the
        // test waits for that view first.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.frame_container)?.view?.findViewById<View>(R.id.tabs) != null }
        val panel = activity.supportFragmentManager.findFragmentById(R.id.frame_container)!!
        val tabs = panel.requireView().findViewById<TabLayout>(R.id.tabs)
        // A lambda so that each call looks the layer up afresh by tag; null means it isn't
        // attached.
        val layer = { panel.childFragmentManager.findFragmentByTag(BecomeVerifiedMemberLayerFragment.TAG) }

        tabs.getTabAt(AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal)!!.select()
        waitFor { layer()?.view != null }
        layer()!!.requireView().findViewById<View>(R.id.btn_verify_now).performClick()
        // Robolectric's shadow records the verify click as the next activity started for result;
        // its intent and request code 258 are used again below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddIdDetailsActivity::class.java.name, started.intent.component?.className)
        assertEquals(258, started.requestCode)
        // The layer removes itself after starting the form.
        waitFor { layer() == null }

        // Shown once: coming back to the tab shows no layer again.
        tabs.getTabAt(AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal)!!.select()
        tabs.getTabAt(AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal)!!.select()
        // Idling the main looper runs any pending fragment transaction, so a null layer here means
        // none was added.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(layer())

        // The form closed from My Matches hands the home screen a cancel: it offers broader matches.
        val form = Robolectric.buildActivity(AddIdDetailsActivity::class.java, started.intent).setup().get()
        form.onBackPressed()
        // Backing out of the form finishes it with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
        // Robolectric doesn't pass one activity's result to another on its own, so it is delivered
        // by hand through the home activity's shadow.
        shadowOf(activity).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        waitFor { activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BroaderMatchesSheet" } }
        assertEquals(true, activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BroaderMatchesSheet" })
    }
}
