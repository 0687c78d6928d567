/*
 * Signs in the stub member and adds DRRedesignFragment to a bare activity. It waits until the
 * pager container is visible, then checks the first page: it is for SH101, shows the name Anjali
 * and a "Connect Now" relationship button, and hides the contact status banner.
 */
package com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign

import android.view.View
import android.widget.TextView
import com.assameseshaadi.android.R
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.idleUntil
import start.signInMember
import stub.backend.SwipeRoutes

/** Daily recommendations: today's ids from the backend open a pager of DR profile pages with their relationship button. */
@RunWith(RobolectricTestRunner::class)
class DRRedesignFragmentTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun todaysRecommendationsOpenOnTheFirstProfilePageWhoseButtonConnects() {
        val app = RuntimeEnvironment.getApplication()
        // The member is signed in before the fragment exists, so the fragment's first load runs as
        // that member.
        signInMember(app, backend, SwipeRoutes.MEMBER)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DRRedesignFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The wait ends once the container is visible. The extra idle then runs any work posted in
        // the same pass before the checks.
        idleUntil { fragment.binding.pagerContainer.visibility == View.VISIBLE }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, fragment.binding.pagerContainer.visibility)
        val pager = fragment.pagerFragment
        assertEquals(0, pager.currentPosition)
        // The page is the first BaseDRFragment2 among the pager's child fragments. It must carry
        // the profile id in its "param1" argument.
        val page = pager.childFragmentManager.fragments.filterIsInstance<BaseDRFragment2>().first()
        assertEquals("SH101", page.arguments?.getString("param1"))
        val view = page.requireView()
        // The name and the button can appear at different moments, so the wait covers both before
        // asserting.
        idleUntil { view.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Anjali" && view.findViewById<View>(R.id.text_view_connect_now) != null }
        assertEquals("Anjali", view.findViewById<TextView>(R.id.tv_name).text.toString())
        // The page's relationship button, from the relationship view manager.
        assertEquals("Connect Now", view.findViewById<TextView>(R.id.text_view_connect_now).text.toString())
        // Not contacted yet, by the profile's status from the backend: no "already in touch" banner.
        assertEquals(View.GONE, view.findViewById<View>(R.id.contact_status_banner).visibility)
    }
}
