/*
 * Builds the full view managers, RelationshipSceneSwitcher and CtaStateRouter, with the app's own
 * RelationshipViewModel, and attaches each to root. It then pushes view states and checks the
 * inflated views by id, the reported actions, and how the router treats new states while an
 * AnimationLock is held. The view model is pulled by reflection from the private objects field of
 * InjectorHolder.injector.
 */
package app.relationship.cta

import android.widget.FrameLayout
import app.carousel.views.DeclinedEventViewFactory
import app.di.InjectorHolder
import app.di.ObjectGraph
import app.matches.RelationshipSceneSwitcher
import app.relationship.scene.ExpiringPremiumSceneFactory
import app.relationship.scene.MembershipSceneFactory
import app.relationship.views.AccessTypeViewBinder
import app.relationship.views.WhatsAppCtaViewBinder
import com.assameseshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relationship.RelationshipViewModel
import viewstate.*

/**
 * The relationship view managers of this group (the stack card's switcher, the carousel's CTA
 * router) built from the app's graph. Waits here until the graph binds every field that
 * BaseRelationshipViewManager injects (PremiumPitchType is the first one missing).
 */
@RunWith(RobolectricTestRunner::class)
class S4BViewManagersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val taps = mutableListOf<Cta>()
    private val callback = CtaCallback { _, cta -> taps += cta }

    /** The app's own relationship view model, from the graph that MyApplication built. */
    private fun viewModel(): RelationshipViewModel {
        // The injector's class must declare a field named objects holding an ObjectGraph;
        // otherwise this throws NoSuchFieldException or ClassCastException.
        val graph = InjectorHolder.injector.javaClass.getDeclaredField("objects").apply { isAccessible = true }
        return (graph.get(InjectorHolder.injector) as ObjectGraph).get(RelationshipViewModel::class.java)
    }

    @Test
    fun stackCardShowsTheStatesSceneAndHandsConnectAndIgnoreToTheCard() {
        val actions = mutableListOf<InternalStackCardAction>()
        val switcher = RelationshipSceneSwitcher(context, viewModel(), GenderEnum.MALE)
        // Connect and ignore taps on the card are reported here.
        switcher.stateListener = { actions += it }
        // Attaching first gives the switcher root, where the lookups below search for the scene's
        // views.
        switcher.onAttachView(root)
        switcher.onStateChanged(AccessViewState("P", callback, accessType = AccessType.FREE_ACCESS))
        assertEquals(android.view.View.VISIBLE, root.findViewById<android.view.View>(R.id.free_access_tip).visibility)
        root.findViewById<android.view.View>(R.id.connect_button).performClick()
        root.findViewById<android.view.View>(R.id.ignore_button).performClick()
        assertEquals(listOf(InternalStackCardAction.CONNECT, InternalStackCardAction.IGNORE), actions)
        switcher.onStateChanged(AccessViewState("P", callback, accessType = AccessType.RECENTLY_JOINED))
        // The RECENTLY_JOINED scene replaces the free-access one, so the tip view is no longer
        // under root.
        assertNull(root.findViewById<android.view.View>(R.id.free_access_tip))
    }

    @Test
    fun routerConnectsFromAccessAndDropsStatesWhileTheAnimationHoldsTheLock() {
        var locked = false
        // The lock tracks one flag, which release clears and stopAnimation is expected to free.
        val lock = object : AnimationLock {
            override fun lock() { locked = true }
            override fun release() { locked = false }
            override fun isLocked() = locked
        }
        // Both buckets are A, and the action listener returns false for every action.
        val router = CtaStateRouter(context, viewModel(), GenderEnum.MALE, lock, ExperimentBucket.A, ExperimentBucket.A,
            object : app.profilecard.ActionListener<app.profilecard.ParentAction> { override fun onActionStateReceived(action: app.profilecard.ParentAction) = false })
        router.onAttachView(root)
        // An AccessViewState with no access type shows the connect-now button.
        router.setState(AccessViewState("P", callback))
        val connect = root.findViewById<android.widget.Button>(R.id.btn_morph_connect_now)
        connect.performClick()
        assertEquals(listOf(Cta.CONNECT), taps)
        (router.lastSceneFinder as ConnectAnimator).animate()
        // The router's last scene finder animates after the tap and takes the lock.
        assertTrue(locked)
        router.setState(HiddenMemberState("P", callback))
        // While the lock is held, the hidden-member state is dropped and the last state stays the
        // access state.
        assertTrue(router.lastViewState is AccessViewState)
        router.stopAnimation()
        router.setState(HiddenMemberState("P", callback))
        // After stopAnimation the same state is accepted.
        assertTrue(router.lastViewState is HiddenMemberState)
    }

}
