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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The stack card shows its profile, and a drag right is labelled by the relationship: accept a received invitation, else connect. */
@RunWith(RobolectricTestRunner::class)
class StackProfileCardViewTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private fun card(status: String): StackProfileCardView {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = StackProfileCardView(activity)
        activity.setContentView(card)
        card.initialize(activity, EventJourney("matches"), ProfileTypeConstants.matches)
        card.registerObservers()
        card.setProfile(Profile(id = "SH102", basic = Profile.Basic("Priya"), relationshipActions = Profile.RelationshipActions(status)))
        shadowOf(Looper.getMainLooper()).idle()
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
}
