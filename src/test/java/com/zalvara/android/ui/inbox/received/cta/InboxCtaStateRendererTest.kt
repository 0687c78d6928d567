/*
 * Robolectric tests of the received-inbox CTA renderer and the stack relationship manager on a
 * bare AppCompatActivity with a FrameLayout as content. The base class SwipeTestBed supplies
 * provider, idleUntil and status. show builds the renderer with a listener that collects forwarded
 * states in toParent. It attaches the view, starts the renderer and only then sets the profile id,
 * waiting until the accept button is drawn. The tests compare the backend's relationship status
 * with what reached the parent or the stack callbacks.
 */
package com.zalvara.android.ui.inbox.received.cta

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.experiments.ExperimentKey
import app.profilecard.ActionListener
import beltevan.SwipeTestBed
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.inbox.received.cta.v1.InboxCtaStateRenderer
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.stack.relationships.StackRelationshipViewManager
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.TestNetwork
import viewstate.AcceptedMemberViewState
import viewstate.CtaViewState

/** The inbox card's buttons for a received invitation: accept and decline reach the backend. */
@RunWith(RobolectricTestRunner::class)
class InboxCtaStateRendererTest : SwipeTestBed() {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * States the renderer forwards to its parent listener. Only the accepted state should arrive
     * here.
     */
    private val toParent = mutableListOf<CtaViewState>()

    private fun show(id: String) {
        val vm = provider.newInstance()
        // The experiment key returns null for every key.
        val foc = FocUseCase(object : ExperimentKey { override fun getBucket(key: String) = null }, SnowPlowKafkaTracker(TestNetwork.prefs().get()))
        InboxCtaStateRenderer(activity, vm, GenderEnum.MALE, ExperimentBucket.A,
            object : ActionListener<CtaViewState> { override fun onActionStateReceived(action: CtaViewState) = toParent.add(action) },
            null, foc).apply {
            // The screen is set before attaching and starting, and the card is drawn for the
            // received list.
            currentScreen = INBOX_SCREEN.RECEIVED
            onAttachView(root)
            start()
        }
        // The profile id is set after start, and the accept button appearing shows the card was
        // loaded and drawn.
        vm.setProfileId(id, MetaKey(EventJourney(), id))
        idleUntil { root.findViewById<Button>(R.id.btn_accept) != null }
    }

    @Test
    fun acceptingGoesToTheBackendAndTheAcceptedStateToTheParent() {
        show("SH102")
        root.findViewById<Button>(R.id.btn_accept).performClick()
        // Waits for the renderer to forward a state after the accept.
        idleUntil { toParent.isNotEmpty() }
        assertEquals("member_accepted", status("SH102"))
        assertTrue(toParent.single() is AcceptedMemberViewState)
    }

    @Test
    fun decliningShowsTheDeclinedCardWhichCanStillAccept() {
        show("SH102")
        root.findViewById<Button>(R.id.btn_decline).performClick()
        // Both conditions must hold. The backend has stored the decline, and the declined card
        // says her because the viewer is male.
        idleUntil { status("SH102") == "member_declined" && root.findViewById<TextView>(R.id.tv_cta)?.text?.contains("her") == true }
        assertEquals("You declined her invitation. You can still accept it.", root.findViewById<TextView>(R.id.tv_cta).text.toString())
        // Declining forwards nothing to the parent.
        assertTrue(toParent.isEmpty())
    }

    @Test
    fun stackCardLeavesTheAcceptToItsHostAndIgnoresLaterStates() {
        val vm = provider.newInstance()
        val dispatched = mutableListOf<ACTIONS>()
        val accepted = mutableListOf<String>()
        // The third argument records accepted ids, and the dispatch listener records each action.
        StackRelationshipViewManager(activity, vm, GenderEnum.MALE, { accepted += it }, { }).apply {
            onAttachView(root); start(); setActionDispatchListener { dispatched += it }
        }
        vm.setProfileId("SH102", MetaKey(EventJourney(), "SH102"))
        idleUntil { root.findViewById<Button>(R.id.accept_button) != null }
        root.findViewById<Button>(R.id.accept_button).performClick()
        // The condition never holds, so the looper is idled for idleUntil's whole waiting period,
        // giving any later state a chance to show.
        idleUntil { false }
        assertEquals(listOf(ACTIONS.ACCEPT), dispatched)
        // The status stays at profile_contacted, because the manager only dispatched ACCEPT to its
        // host and sent nothing itself.
        assertEquals("profile_contacted", status("SH102"))
        assertTrue(accepted.isEmpty())
    }
}
