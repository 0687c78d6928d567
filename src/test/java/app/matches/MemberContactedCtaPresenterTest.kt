/*
 * Runs MemberContactedCtaPresenter on a bare FrameLayout, with its collaborators taken from the
 * app's live object graph. It then feeds view states through the presenter's state observer and
 * reads the views they produce. The graph is read by reflection from the injector's objects field,
 * so the presenter gets the same RelationshipViewModel and FocUseCase the app would use.
 */
package app.matches

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.InjectorHolder
import app.di.ObjectGraph
import app.profilecard.ActionListener
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import relationship.RelationshipViewModel
import viewstate.CancelledInvitationViewState
import viewstate.CtaCallback
import viewstate.CtaViewState
import viewstate.CurrentMemberState

/** The inbox's member-contacted CTA: its own expiring scene for a pending interest, the inbox's for the rest. */
@RunWith(RobolectricTestRunner::class)
class MemberContactedCtaPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val graph = InjectorHolder.injector.javaClass.getDeclaredField("objects")
        .apply { isAccessible = true }.get(InjectorHolder.injector) as ObjectGraph
    /**
     * The callback and the action listener do nothing, since the test only inspects what is drawn.
     */
    private val callback = CtaCallback { _, _ -> }

    /**
     * onAttachView runs as the presenter is built, so each test starts with it bound to root.
     */
    private val presenter = MemberContactedCtaPresenter(context, graph.get(RelationshipViewModel::class.java), GenderEnum.FEMALE,
        ExperimentBucket.A, object : ActionListener<CtaViewState> { override fun onActionStateReceived(action: CtaViewState) = false },
        null, graph.get(FocUseCase::class.java)).also { it.onAttachView(root) }

    private fun show(state: CtaViewState) {
        presenter.stateObserver.onChanged(state)
        // Idling the main looper lets posted view work finish before the assertions read root.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPendingInterestShowsItsExpiryAndOtherStatesTheInboxScene() {
        show(CurrentMemberState("P1", callback, expiryState = EnumExpiringStates.expiring_today))
        assertEquals("Your interest expires today.", root.findViewById<TextView>(R.id.expiry_text).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.cta_whatsapp).visibility)
        // A cancelled invitation swaps root to the inbox's scene, recognised here by its connect
        // button.
        show(CancelledInvitationViewState("P2", callback))
        assertNotNull(root.findViewById<View>(R.id.btn_connect))
    }
}
