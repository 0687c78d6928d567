/*
 * Attaches relationship state handlers to a FrameLayout root in a plain activity, gives their view
 * model from SwipeTestBed's provider a profile id, and waits on the main looper for the views they
 * draw.
 */
package relationship.view

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.relationship.RelationshipRepository
import beltevan.SwipeTestBed
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.PremiumAccept
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The relationship status line on profiles (RelationshipStateHandler) and lists (BaseRelationshipStateHandler). */
@RunWith(RobolectricTestRunner::class)
class RelationshipStateHandlerTest : SwipeTestBed() {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    @Test
    fun acceptingTheInterestTurnsTheLineToChat() {
        val vm = provider.newInstance()
        // Attached and started before the model gets its profile id.
        RelationshipStateHandler(activity, vm, GenderEnum.MALE, null).apply { onAttachView(root); start() }
        vm.setProfileId("SH102", MetaKey(EventJourney(), "SH102"))
        idleUntil { root.findViewById<TextView>(R.id.card_action) != null }
        // Clicking the card action accepts SH102's interest; the status line is then expected to
        // show.
        root.findViewById<TextView>(R.id.card_action).performClick()
        idleUntil { root.findViewById<TextView>(R.id.status_text) != null }
        // status() from the test bed reports the accept after the click.
        assertEquals("member_accepted", status("SH102"))
        assertEquals("Accepted Member. Start Chatting!", root.findViewById<TextView>(R.id.status_text).text.toString())
    }

    @Test
    fun listLineConfirmsPremiumAcceptsAtOnceAndNamesWhoCancelled() {
        val vm = provider.newInstance()
        val handler = BaseRelationshipStateHandler(activity, vm, GenderEnum.FEMALE, null).apply { onAttachView(root); start() }
        val confirmed = mutableListOf<RelationshipRepository.Message>()
        // The confirm callback runs once, before onEvent returns, with no further input.
        handler.onEvent(PremiumAccept("Accept?") { confirmed += it })
        assertEquals(1, confirmed.size)
        // The profile id is set after the event, so the cancelled message comes from SH104's
        // loaded state.
        vm.setProfileId("SH104", MetaKey(EventJourney(), "SH104"))
        idleUntil { root.findViewById<TextView>(R.id.message_text) != null }
        assertEquals("You cancelled your Invitation", root.findViewById<TextView>(R.id.message_text).text.toString())
    }
}
