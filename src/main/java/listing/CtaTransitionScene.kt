/*
 * Swaps the relationship call-to-action scene as view states arrive, and plays an animation only
 * for a few state changes within one profile. onStateChanged checks the new state against
 * lastViewState. For an allowed change it lets the current scene finder animate and then calls
 * setState; for any other change it releases the lock. setState picks a scene finder by state type
 * but does nothing while the lock is held. Releasing the lock clears its flag and calls replay, so
 * each finished or skipped animation hands control back to the base class.
 */
package listing

import android.content.Context
import androidx.transition.Fade
import androidx.transition.TransitionSet
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.relationship.cta.ConnectAnimator
import app.relationship.scene.FreeAccessSceneFactory
import app.relationship.scene.LockHolder
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AccessViewState
import viewstate.CachedViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import relationship.RelationshipViewModel

class CtaTransitionScene(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    actionListener: ActionListener<ParentAction>?,
    private val animationControllerRealtime: AnimationController
) : BaseRelationshipViewManager(context, relationshipViewModel, currentUserGender, actionListener) {

    /**
     * Read by the connect scene both before and during its animation to decide between the full
     * connect sequence and a plain fade.
     */
    interface AnimationController {
        fun isRealtimeActive(): Boolean
    }

    /**
     * A single boolean with no counting: one release undoes any number of lock calls. release
     * calls replay every time, even when the lock was already free.
     */
    private val animationLock = object : LockHolder {
        private var locked = false;
        override fun isLocked(): Boolean = locked

        override fun lock() {
            locked = true
        }

        override fun release() {
            locked = false
            replay()
        }
    }

    /**
     * Compares profileId only; with a null lastViewState the right-hand side is null.
     */
    private fun belongsToSameProfile(lastViewState: CtaViewState?, viewState: CtaViewState): Boolean {
        return viewState.profileId == lastViewState?.profileId
    }

    /**
     * Only finders that implement ConnectAnimator animate, so scenes built by the WhatsApp
     * factories are left unchanged here.
     */
    private fun playState() {
        lastSceneFinder?.let {
            if (it is ConnectAnimator) {
                it.animate()
            }
        }
    }

    /**
     * Only three changes animate: Access to CurrentMember, Cached to InvitationSent and Cached to
     * CurrentMember. For example, Cached to Cached gives false, and so does CurrentMember to
     * Cached. The first check uses ==, so equal states never animate.
     */
    private fun shouldPlay(lastViewState: CtaViewState, viewState: CtaViewState): Boolean {
        // if both states equals with each other - no need to play an animation
        if (lastViewState == viewState) {
            return false
        } else if (lastViewState is AccessViewState && viewState is CurrentMemberState) {
            return true
        } else if (lastViewState is CachedViewState && viewState is InvitationSentState) {
            return true
        } else if (lastViewState is CachedViewState && viewState is CurrentMemberState) {
            return true
        }
        return false
    }

    override fun getTransitionForScene(): TransitionSet {
        return TransitionSet().apply {
            addTransition(Fade())
        }
    }

    /**
     * playState must run before setState. If the old finder locks while it animates, this setState
     * call does nothing, and only the later release, through replay, moves things on. A null state
     * is ignored entirely.
     */
    override fun onStateChanged(ctaViewState: CtaViewState?) {
        ctaViewState?.let {
            if (isLastStateInitialized() && belongsToSameProfile(lastViewState, it) &&
                shouldPlay(lastViewState!!, it)
            ) {
                lastViewState?.let {
                    playState()
                }
                setState(ctaViewState)
            } else {
                // Covers a first state, a different profile and any change that does not animate:
                // release clears any leftover lock and triggers replay.
                animationLock.release()
            }
        }
    }

    override fun setState(ctaViewState: CtaViewState) {
        // While an animation holds the lock, every incoming state is dropped here rather than
        // queued.
        if (!animationLock.isLocked()) {
            when (ctaViewState) {
                is AccessViewState -> {
                    ctaViewState.go(FreeAccessSceneFactory(isMale(), animationLock))
                }
                is CachedViewState -> {
                    ctaViewState.go(AnimatedConnectSceneFactory(animationLock, animationControllerRealtime))
                }
                is CurrentMemberState -> {
                    // The highlight is recomputed from the previous state, so the WhatsApp views
                    // animate only after an allowed change on the same profile, such as Cached to
                    // CurrentMember.
                    val shouldPlayAnimation = if (isLastStateInitialized() && belongsToSameProfile(lastViewState, ctaViewState))
                            shouldPlay(lastViewState!!, ctaViewState) else false
                    val sceneFactory = SceneFactoryWithHighlight(shouldPlayAnimation)
                    ctaViewState.go(sceneFactory)
                }
                is InvitationSentState -> {
                    // same as above - checks last state
                    val shouldPlayAnimation = if (isLastStateInitialized() && belongsToSameProfile(lastViewState, ctaViewState))
                            shouldPlay(lastViewState!!, ctaViewState) else false
                    val sceneFactory = SceneFactoryForOtherState(shouldPlayAnimation)
                    ctaViewState.go(sceneFactory)
                }
            }
        }
    }
}
