/*
 * Builds a StackProfileCardView in a bare activity against the stub backend. It checks that the
 * card shows the profile name and labels a half-way right drag Accept for a profile_contacted
 * relationship and Connect for not_contacted. Its connect and ignore buttons must report Connect
 * and Ignore for the card's profile. The card helper runs its steps in a fixed order: base URL and
 * member login, initialize, registerObservers, setProfile, a looper idle, then the drag overlay.
 */
package beltevan

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.Direction
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import android.view.View
import cardaction.ProfileCardAction
import com.assameseshaadi.android.R
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.data.preference.AppPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.SwipeRoutes

/** The stack card shows its profile, and a drag right is labelled by the relationship: accept a received invitation, else connect. */
@RunWith(RobolectricTestRunner::class)
class StackProfileCardViewTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * Builds a fresh activity and card on each call, so one test can compare two relationship
     * statuses; the id defaults to SH102.
     */
    private fun card(status: String, id: String = "SH102"): StackProfileCardView {
        // commit stores the stub backend's URL synchronously, before the card reads settings.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(RuntimeEnvironment.getApplication()).setMemberLogin(SwipeRoutes.MEMBER)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = StackProfileCardView(activity)
        activity.setContentView(card)
        card.initialize(activity, EventJourney("matches"), ProfileTypeConstants.matches)
        card.registerObservers()
        card.setProfile(Profile(id = id, basic = Profile.Basic("Priya"), relationshipActions = Profile.RelationshipActions(status)))
        // Idling runs the work posted by setProfile, so the name and relationship are bound before
        // the overlay is updated.
        shadowOf(Looper.getMainLooper()).idle()
        // 0.5f is a half-way drag to the right, whose label is read from the overlay's tvLeft
        // view.
        card.updateDragOverlay(Direction.Right, 0.5f)
        return card
    }

    @Test
    fun theCardShowsTheProfileAndLabelsTheRightDragByItsRelationship() {
        val received = card("profile_contacted")
        assertEquals("Priya", received.binding.tvName.text.toString())
        assertEquals("Accept", received.binding.dragOverlay.tvLeft.text.toString())
        assertEquals("Connect", card("not_contacted").binding.dragOverlay.tvLeft.text.toString())
    }

    @Test
    fun theCardsRelationshipSceneHandsConnectAndIgnoreToTheStack() {
        val actions = mutableListOf<ProfileCardAction>()
        val card = card("not_contacted", "SH101").apply { onCardActionListener = { actions += it } }
        // Polls up to 100 times for connect_button, because the relationship scene appears only
        // after later looper work; once found, the remaining rounds do nothing.
        repeat(100) { if (card.findViewById<View>(R.id.connect_button) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        card.findViewById<View>(R.id.connect_button).performClick()
        card.findViewById<View>(R.id.ignore_button).performClick()
        // Exactly one action per click, in click order, both naming SH101.
        assertEquals(listOf(ProfileCardAction.Connect(ProfileId("SH101")), ProfileCardAction.Ignore(ProfileId("SH101"))), actions)
    }
}
