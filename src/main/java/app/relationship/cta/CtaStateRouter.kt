/*
 * Chooses which call-to-action scene to show for a profile's relationship view state, and decides
 * when the scene being replaced should animate first. onStateChanged compares the new state with
 * the last one. On an accepted transition for the same profile, it asks the last scene finder to
 * animate and then calls setState. Otherwise it releases the lock. setState maps each view state
 * type to a new scene finder or binder, but only while the lock is free. The lock is wrapped so
 * that each release also calls the router's replay.
 */
package app.relationship.cta

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AcceptState
import viewstate.AcceptedMemberChatViewState
import viewstate.AcceptedMemberViewState
import viewstate.AccessViewState
import viewstate.AccessViewState2
import viewstate.BasicViewState
import viewstate.BlockedMemberViewState
import viewstate.CachedViewState
import viewstate.CancelledInvitationViewState
import viewstate.CancelledViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.DeclinedInvitationDetailViewState
import viewstate.DeclinedInvitationViewState
import viewstate.HiddenMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel
import viewstate.SameGenderViewState

class CtaStateRouter(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    animationLock: AnimationLock,
    private val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket,
    parentActionListener: ActionListener<ParentAction>
) : BaseRelationshipViewManager(context, relationshipViewModel, currentUserGender, parentActionListener) {

    // Wraps a lock so that releasing it also replays the router
    class ReplayOnReleaseLock(private val wrapped: AnimationLock, private val router: CtaStateRouter): AnimationLock {
        /**
         * Tracks only this wrapper's own lock and release calls; isLocked never consults the
         * wrapped lock.
         */
        private var locked: Boolean =  false

        override fun isLocked(): Boolean {
            return locked
        }

        override fun lock() {
            locked = true
            wrapped.lock()
        }

        /**
         * The flag is cleared before replay runs, so anything replay triggers already sees the
         * lock as free.
         */
        override fun release() {
            locked = false
            wrapped.release()
            router.replay()
        }

    }

    /**
     * Shadows the constructor parameter. Every lock check and release in this class, and each
     * scene finder created in setState, goes through this wrapper.
     */
    private val animationLock: AnimationLock = ReplayOnReleaseLock(animationLock, this)

    /**
     * A null state is ignored and the lock is left alone. A non-null state that is not an animated
     * transition for the same profile releases the lock instead of reaching setState here.
     */
    override fun onStateChanged(ctaViewState: CtaViewState?) {
        if(ctaViewState != null) {
            // isLastStateInitialized guards the first state, when there is no previous scene to
            // animate.
            if (this.isLastStateInitialized() && belongsToSameProfile(lastViewState, ctaViewState)) {
                val lastViewState = this.lastViewState
                // Example: a clicked connect button, then AccessViewState followed by
                // CurrentMemberState with the same profileId. animate locks first, so the setState
                // below finds the lock held and changes nothing until the animation ends and the
                // release replays.
                if (shouldPlay(lastViewState!!, ctaViewState)) {
                    lastViewState?.let { animateLastScene(it, ctaViewState) }
                    setState(ctaViewState)
                    return
                }
            }
            animationLock.release()
        }
    }

    /**
     * Compares only profileId, not the state types.
     */
    private fun belongsToSameProfile(previous: CtaViewState?, current: CtaViewState): Boolean =
        current.profileId == previous?.profileId

    /**
     * Only a last scene finder that implements ConnectAnimator animates; for any other finder this
     * does nothing.
     */
    private fun animateLastScene(previous: CtaViewState, next: CtaViewState) {
        (lastSceneFinder as? ConnectAnimator)?.animate()
    }

    /**
     * Equal states never animate. Apart from that, only the three listed previous/next type pairs
     * return true.
     */
    private fun shouldPlay(previous: CtaViewState, next: CtaViewState): Boolean {
        when {
            previous == next -> return false
            (previous is AccessViewState) && (next is CurrentMemberState) -> return true
            (previous is CachedViewState) && (next is InvitationSentState) -> return true
            (previous is AcceptState) && (next is AcceptedMemberViewState) -> return true
            else -> return false
        }
    }

    /**
     * While the lock is held, the state is dropped here rather than queued. Each branch builds a
     * fresh finder, so a click flag from an earlier finder does not carry over. A state matching
     * none of the listed types shows nothing.
     */
    override fun setState(ctaViewState: CtaViewState) {
        ctaViewState.also {
            if (!animationLock.isLocked()) {
                when (it) {
                    is AccessViewState -> it.go(ConnectNowSceneFinder(animationLock))
                    is CachedViewState -> it.go(ConnectNowCtaBinder(animationLock))
                    is CurrentMemberState -> it.go(WhatsappCtaBinder(whatsappExperiment, viewContactOnCarouselExperiment))
                    is InvitationSentState -> it.go(ViewContactCarouselCtaBinder(isMale(), viewContactOnCarouselExperiment))
                    is InvitationSentState2 -> it.go(ViewStateCtaBinder())
                    is CancelledInvitationViewState -> it.go(CancelledMemberCtaBinder())
                    is AcceptState -> it.go(EventAcceptSceneFinder(animationLock))
                    is DeclinedInvitationDetailViewState -> it.go(DeclinedMemberCtaBinder(isMale()))
                    is AcceptedMemberViewState -> it.go(ActiveCtaBinder())
                    is AccessViewState2 -> it.go(ActiveStateSceneFinder())
                    is DeclinedInvitationViewState -> it.go(EventDeclinedSceneFinder(isMale()))
                    is BlockedMemberViewState -> it.go(BlockedMemberCtaBinder(isMale()))
                    is BasicViewState -> it.go(HiddenMemberCtaBinder())
                    is CancelledViewState -> it.go(EventCancelledSceneFinder(isMale()))
                    is SameGenderViewState -> it.go(SameGenderCtaBinder())
                    is AcceptedMemberChatViewState -> it.go(ActiveStateCtaBinder())
                    is HiddenMemberState -> it.go(HiddenMemberSceneFinder(isMale()))
                }
            }
        }
    }

    /**
     * Releasing through the wrapper also calls the router's replay.
     */
    override fun stopAnimation() {
        animationLock.release()
    }

}
