/*
 * Gets a relationship view model from SwipeTestBed's provider and attaches a carousel handler to a
 * FrameLayout root in a plain AppCompatActivity. It then sets a profile id and waits for the
 * handler to draw. show() starts the handler before the model receives its profile.
 */
package relationship.carousel

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import beltevan.SwipeTestBed
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile carousel's relationship buttons, drawn from the relationship view model. */
@RunWith(RobolectricTestRunner::class)
class CarouselStateHandlerTest : SwipeTestBed() {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * Answers false to every parent action.
     */
    private val noParent = object : ActionListener<ParentAction> {
        override fun onActionStateReceived(action: ParentAction) = false
    }

    /**
     * Takes a factory so each test picks the handler type; returns the view model.
     */
    private fun show(id: String, handler: (relationship.RelationshipViewModel) -> CarouselStateHandler) =
        provider.newInstance().also { vm ->
            handler(vm).apply { onAttachView(root); start() }
            vm.setProfileId(id, MetaKey(EventJourney(), id))
        }

    @Test
    fun cancelledProfileGetsItsMessage() {
        show("SH104") { GenderAwareCarouselAdapter(activity, it, GenderEnum.FEMALE, ExperimentBucket.A, ExperimentBucket.A, noParent) }
        // The message view exists only once the handler has drawn, so the test waits for it.
        idleUntil { root.findViewById<TextView>(R.id.message_text) != null }
        assertEquals(activity.getString(R.string.carousel_cta_event_member_canceled), root.findViewById<TextView>(R.id.message_text).text.toString())
    }
}
