/*
 * Picks the CTA scene for each relationship state and coordinates it with the connect animation
 * through a shared lock. onStateChanged either animates the last scene and applies the new state,
 * or releases animLock; setState then picks a scene factory by state type, but only while animLock
 * is not held. Releasing the lock always calls replay(), and any registered replay callback runs
 * at the start of each state change. Transitions for most scenes send the last received state on
 * animationChannel when they start.
 */
package app.relationship.scene

import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.relationship.cta.ConnectAnimator
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import malepa.MalePaStatusUseCase
import viewstate.AccessViewState
import viewstate.AccessViewState2
import viewstate.AcceptedMemberViewState
import viewstate.CachedViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import relationship.RelationshipViewModel

/**
 * Picks the scene for each CTA view state and plays the connect animation when a state
 * of the same profile moves on to the next one.
 * */
open class RelationshipCtaViewManager(context: Context,
                                      relationshipViewModel: RelationshipViewModel,
                                      currentUserGender: GenderEnum,
                                      private val whatsappCtaExperiment: ExperimentBucket,
                                      override val coroutineScope: CoroutineScope,
                                      override val animationChannel: SendChannel<CtaViewState?>,
                                      focUsecase: FocUseCase,
                                      malePaStatusUsecase: MalePaStatusUseCase,
                                      parentActionListener: ActionListener<ParentAction>
): ProfileRelationshipViewManager(context, relationshipViewModel, currentUserGender, whatsappCtaExperiment, coroutineScope, animationChannel, focUsecase, malePaStatusUsecase, parentActionListener) {

    /**
     * Run at the start of every onStateChanged call, including null states; passing null to
     * setReplayCallback clears it.
     */
    private var replayCallback: (() -> Unit)? = null

    /**
     * Passed to FreeAccessSceneFactory along with isMale(); release() calls replay() even when the
     * lock was not held.
     */
    protected val animLock = object : LockHolder{
        private var locked = false
        override fun isLocked(): Boolean {
            return locked
        }

        override fun lock() {
            locked = true
        }

        override fun release() {
            locked = false
            replay()
        }
    }

    /**
     * Only the finder used last is asked to animate, and only if it implements ConnectAnimator.
     */
    private fun animateLastScene(lastState: CtaViewState?, newState: CtaViewState?) {
        (lastSceneFinder as? ConnectAnimator)?.animate()
    }

    override fun getTransitionForScene(): TransitionSet {
        // A current-member state in bucket B gets the fade-only transition, which has no listener,
        // so nothing is sent on animationChannel for it.
        if (lastReceivedCTAViewState is CurrentMemberState && whatsappCtaExperiment == ExperimentBucket.B) {
            return transitionForWhatsappCTA()
        }
        return super.getTransitionForScene().apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    lastReceivedCTAViewState?.let {
                        // send suspends, so it runs in a coroutine launched from the transition
                        // callback.
                        coroutineScope.launch {
                            animationChannel.send(it)
                        }
                    }
                }
            })
        }
    }

    private fun transitionForWhatsappCTA(): TransitionSet {
        // Fades in only the listed CTA views over 300 ms on a linear curve; ordering is set to
        // together both before and after the fade is added.
        return TransitionSet().apply {
            val fadeTransition = Fade(Fade.IN)
            fadeTransition.addTarget(R.id.linear_bottom_cta)
            fadeTransition.addTarget(R.id.ctaWriteMessage)
            fadeTransition.addTarget(R.id.ctaWhatsapp)
            fadeTransition.addTarget(R.id.ctaViewContact)
            fadeTransition.addTarget(R.id.tvMessage)
            fadeTransition.addTarget(R.id.tv_whatsapp)
            fadeTransition.addTarget(R.id.tv_view_contact)
            fadeTransition.interpolator = LinearInterpolator()

            ordering = TransitionSet.ORDERING_TOGETHER
            fadeTransition.duration = 300L
            addTransition(fadeTransition)
            interpolator = LinearInterpolator()
            duration = 300L
            ordering = TransitionSet.ORDERING_TOGETHER
        }
    }

    protected fun belongsToSameProfile(
        lastState: CtaViewState?,
        ctaViewState1: CtaViewState
    ): Boolean {
        // A null lastState matches only a new state whose profileId is also null.
        return ctaViewState1.profileId == lastState?.profileId
    }

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        replayCallback?.invoke()
        ctaViewState ?: return

        // Example: a last AccessViewState and a new CurrentMemberState with the same profile id
        // animate. If the last finder's animate() takes animLock, the setState call right after
        // sees the lock held and does nothing, leaving the new state to the replay that release()
        // triggers. Every other case, including a first state, releases the lock, which also
        // replays.
        if (isLastStateInitialized() && belongsToSameProfile(lastViewState, ctaViewState)
            && shouldPlay(lastViewState!!, ctaViewState)) {
            animateLastScene(lastViewState, ctaViewState)
            setState(ctaViewState)
        } else {
            animLock.release()
        }
    }

    fun setReplayCallback(callback: (() -> Unit)?) {
        replayCallback = callback
    }

    override fun setState(ctaViewState: CtaViewState) {
        // While an animation holds animLock, every state passed here is dropped; this method does
        // not queue it.
        if (animLock.isLocked().not()) {
            when (ctaViewState) {
                is AccessViewState -> {
                    ctaViewState.go(FreeAccessSceneFactory(isMale(), animLock))
                }
                is CurrentMemberState -> {
                    // Current members get the WhatsApp CTA factory when the expiring-interest case
                    // asks for expiring text, otherwise the membership factory.
                    if(expiringInterestCase.showExpiringTextInCTA()) {
                        ctaViewState.go(WhatsappCtaSceneFactory(isMale(), whatsappCtaExperiment, true, false, focUsecase, allowMalePa))
                    } else {
                        ctaViewState.go(MembershipViewFactory(isMale(), whatsappCtaExperiment, true, false, focUsecase, allowMalePa))
                    }
                }
                is AcceptedMemberViewState -> {
                    ctaViewState.go(WhatsappCtaSceneFactory2(isMale(), whatsappCtaExperiment, true, false, allowMalePa))
                }
                is AccessViewState2 -> {
                    ctaViewState.go(AccessTypeSceneFactory(isMale(), whatsappCtaExperiment, true, false, allowMalePa))
                }
                else -> super.onStateChanged(ctaViewState)
            }
        }
    }

    // Only these state changes are animated.
    protected fun shouldPlay(lastViewState: CtaViewState, newViewState: CtaViewState): Boolean {
        // Equal states never animate. Only access to current member and cached to invitation sent
        // qualify; for example, CurrentMemberState back to AccessViewState returns false.
        if (lastViewState == newViewState) return false
        return (lastViewState is AccessViewState && newViewState is CurrentMemberState) ||
                (lastViewState is CachedViewState && newViewState is InvitationSentState)
    }

    /**
     * Goes through release(), so stopping also triggers replay().
     */
    override fun stopAnimation() {
        animLock.release()
    }
}
