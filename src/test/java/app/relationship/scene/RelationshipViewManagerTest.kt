/*
 * Drives RelationshipViewManager end to end. Its view model, FOC use case and male PA use case
 * come from the app's own object graph. States are pushed through the manager's stateObserver, and
 * assertions read and click views found under the attached root. Each show idles the main looper
 * for two seconds, so posted work and entry animations finish before any view is checked. Taps are
 * recorded with the profile id, so a test can tell which profile a CTA was sent for.
 */
package app.relationship.scene

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.InjectorHolder
import app.di.ObjectGraph
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUsecase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import relationship.RelationshipViewModel
import viewstate.*

/** The profile page's relationship buttons, drawn by RelationshipViewManager from the app's graph. */
@RunWith(RobolectricTestRunner::class)
class RelationshipViewManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val taps = mutableListOf<Pair<String, Cta>>()
    private val callback = CtaCallback { id, cta -> taps += id to cta }
    // Reads the injector's private objects field by reflection to reach the graph the app built.
    private val graph = InjectorHolder.injector.javaClass.getDeclaredField("objects")
        .apply { isAccessible = true }.get(InjectorHolder.injector) as ObjectGraph

    // onAttachView(root) runs at construction, before any state is shown, because every later
    // findViewById looks in that root. The listener answers false to every parent action.
    private val manager = RelationshipViewManager(context, graph.get(RelationshipViewModel::class.java), GenderEnum.MALE,
        ExperimentBucket.A, CoroutineScope(Dispatchers.Main), Channel(Channel.UNLIMITED), graph.get(FocUseCase::class.java),
        graph.get(MalePaStatusUsecase::class.java),
        object : ActionListener<ParentAction> { override fun onActionStateReceived(action: ParentAction) = false }
    ).also { it.onAttachView(root) }

    private fun show(state: CtaViewState) {
        manager.stateObserver.onChanged(state)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    // Throws a NullPointerException if the current scene has no card_text view.
    private fun cardText() = root.findViewById<TextView>(R.id.card_text).text.toString()

    @Test
    fun notContactedConnectsThenTheSentInterestIsShownForTheSameProfile() {
        show(AccessViewState("P1", callback))
        // The not-contacted state shows the morph button. Clicking its inner button must send
        // CONNECT for P1.
        root.findViewById<com.zalvara.android.ui.relationship.connect.MorphButtonToTickViewDR>(R.id.btn_send_message).button.performClick()
        assertEquals(listOf("P1" to Cta.CONNECT), taps)
        // The same profile then moves to a sent interest, and its card action must send CHAT.
        show(CurrentMemberState("P1", callback, ctaText = "Interest sent"))
        assertEquals("Interest sent", cardText())
        root.findViewById<View>(R.id.card_action).performClick()
        assertEquals("P1" to Cta.CHAT, taps.last())
    }

    @Test
    fun anExpiredInterestOffersToConnectAgainAndAVipOneShowsItsBanner() {
        show(CurrentMemberState("P2", callback, expiryState = EnumExpiringStates.expired, ctaText = "Expired"))
        // An expired interest's card action sends CONNECT, not CHAT.
        root.findViewById<View>(R.id.card_action).performClick()
        assertEquals(listOf("P2" to Cta.CONNECT), taps)
        // VIP membership makes pop_in_first visible. A vip invitation with a reminder message
        // shows view_reminder_info.
        show(CurrentMemberState("P3", callback, ctaText = "VIP", membership = GlobalMembership.vip))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.pop_in_first).visibility)
        show(InvitationSentState("P4", callback, membership = GlobalMembership.vip, reminderMessage = "Reminded"))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.view_reminder_info).visibility)
    }
}
