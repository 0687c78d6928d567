/*
 * A Robolectric test that wires ProfileCardView2 by hand. It gets the ObjectGraph by reading the
 * injector's private "objects" field through reflection, and takes both view models from that
 * graph. The test then calls initialize, registerObservers and setProfile in that order, clicks
 * connect once the button exists, and polls the stub's swipe_status table for the connect.
 */
package com.zalvara.android.ui.profile.card.v2

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.di.InjectorHolder
import app.di.ObjectGraph
import app.profilecard.RevampProfileCardViewModel
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relationship.RelationshipViewModel
import start.Backend
import start.idleUntil
import start.signInMember
import stub.backend.SwipeRoutes

/** The listing card (no screen of the given code hosts it): its relationship button connects with the profile at the backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileCardView2Test {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun cardsConnectButtonConnectsWithTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        signInMember(app, backend, SwipeRoutes.MEMBER)
        // The graph is reached only through reflection on the field named "objects", so renaming
        // that field breaks this line at run time, not at compile time.
        val graph = InjectorHolder.injector.javaClass.getDeclaredField("objects").apply { isAccessible = true }
            .get(InjectorHolder.injector) as ObjectGraph
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ProfileCardView2(activity).also { activity.setContentView(it) }
        card.viewModel = graph.get(RevampProfileCardViewModel::class.java)
        card.relationshipViewModel = graph.get(RelationshipViewModel::class.java)
        card.initialize(activity, EventJourney("matches"), ProfileTypeConstants.matches)
        // Called before setProfile, so any state the view models emit for this profile already has
        // an observer.
        card.registerObservers()
        card.setProfile(Profile(id = "SH101", basic = Profile.Basic("Anjali", gender = "Female")))
        // The connect button is not there right after setProfile, so the test waits for it before
        // clicking.
        idleUntil { card.findViewById<Button>(R.id.connect_button) != null }
        card.findViewById<Button>(R.id.connect_button).performClick()
        // The key is the member login, a colon, then the profile id.
        idleUntil { backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"] == "member_contacted" }
        assertEquals("member_contacted", backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"])
    }
}
