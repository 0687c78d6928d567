package app.relationship.cta

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import ctastate.AcceptState
import ctastate.AcceptedMemberChatViewState
import ctastate.AcceptedMemberViewState
import ctastate.AccessViewState
import ctastate.AccessViewState2
import ctastate.BasicViewState
import ctastate.BlockedMemberViewState
import ctastate.CachedViewState
import ctastate.CancelledInvitationViewState
import ctastate.CancelledViewState
import ctastate.CtaViewState
import ctastate.CurrentMemberState
import ctastate.DeclinedInvitationDetailViewState
import ctastate.DeclinedInvitationViewState
import ctastate.HiddenMemberState
import ctastate.InvitationSentState
import ctastate.InvitationSentState2
import ctastate.RelationshipViewModel
import ctastate.SameGenderViewState

/**
 * Picks a scene finder for each CtaViewState. For a few same-profile transitions it first plays
 * the old scene's animation before switching.
 */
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
         * isLocked() reports only this flag, not the wrapped lock's state.
         */
        private var locked: Boolean =  false

        override fun isLocked(): Boolean {
            return locked
        }

        override fun lock() {
            locked = true
            wrapped.lock()
        }

        override fun release() {
            // Cleared before replay() so any setState reached from it sees the lock free.
            locked = false
            wrapped.release()
            router.replay()
        }

    }

    /**
     * Scene finders get this wrapper, so their release at animation end also replays the router.
     */
    private val animationLock: AnimationLock = ReplayOnReleaseLock(animationLock, this)

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        if(ctaViewState != null) {
            // Animates only when the new state is for the same profile as the last one.
            if (this.isLastStateInitialized && belongsToSameProfile(getLastViewState(), ctaViewState)) {
                val lastViewState = getLastViewState()
                if (shouldPlay(lastViewState!!, ctaViewState)) {
                    // Runs before setState: if the old scene takes the lock here, setState skips
                    // the new scene and the morph plays on the old one.
                    getLastViewState()?.let { animateLastScene(it, ctaViewState) }
                    setState(ctaViewState)
                    return
                }
            }
            // Every other non-null change releases the lock, which also triggers replay(). This
            // happens even if nothing was locked. A null state is ignored.
            animationLock.release()
        }
    }

    private fun belongsToSameProfile(previous: CtaViewState?, current: CtaViewState): Boolean =
        current.profileId() == previous?.profileId()

    private fun animateLastScene(previous: CtaViewState, next: CtaViewState) {
        (getLastSceneFinder() as? ConnectAnimator)?.animate()
    }

    private fun shouldPlay(previous: CtaViewState, next: CtaViewState): Boolean {
        // Only three transitions animate: access to current member, cached to invitation sent, and
        // accept to accepted. Equal states never do.
        when {
            previous == next -> return false
            (previous is AccessViewState) && (next is CurrentMemberState) -> return true
            (previous is CachedViewState) && (next is InvitationSentState) -> return true
            (previous is AcceptState) && (next is AcceptedMemberViewState) -> return true
            else -> return false
        }
    }

    override fun setState(ctaViewState: CtaViewState) {
        ctaViewState.also {
            // While locked, the incoming state is dropped here, not queued.
            if (!animationLock.isLocked()) {
                // This has no else branch, so a state type not listed shows no new scene.
                when (it) {
                    is AccessViewState -> go(it, ConnectNowSceneFinder(animationLock))
                    is CachedViewState -> go(it, ConnectNowCtaBinder(animationLock))
                    is CurrentMemberState -> go(it, WhatsappCtaBinder(whatsappExperiment, viewContactOnCarouselExperiment))
                    is InvitationSentState -> go(it, ViewContactCarouselCtaBinder(isMale(), viewContactOnCarouselExperiment))
                    is InvitationSentState2 -> go(it, ViewStateCtaBinder())
                    is CancelledInvitationViewState -> go(it, CancelledMemberCtaBinder())
                    is AcceptState -> go(it, EventAcceptSceneFinder(animationLock))
                    is DeclinedInvitationDetailViewState -> go(it, DeclinedMemberCtaBinder(isMale()))
                    is AcceptedMemberViewState -> go(it, AcceptedMemberCtaBinder())
                    is AccessViewState2 -> go(it, ActiveStateSceneFinder())
                    is DeclinedInvitationViewState -> go(it, EventDeclinedSceneFinder(isMale()))
                    is BlockedMemberViewState -> go(it, BlockedMemberCtaBinder(isMale()))
                    is BasicViewState -> go(it, HiddenMemberCtaBinder())
                    is CancelledViewState -> go(it, EventCancelledSceneFinder(isMale()))
                    is SameGenderViewState -> go(it, SameGenderCtaBinder())
                    is AcceptedMemberChatViewState -> go(it, ActiveStateCtaBinder())
                    is HiddenMemberState -> go(it, HiddenMemberSceneFinder(isMale()))
                }
            }
        }
    }

    override fun stopAnimation() {
        // Releasing through the wrapper also replays the router.
        animationLock.release()
    }

}
