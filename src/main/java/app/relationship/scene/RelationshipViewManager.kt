/*
 * Decides which CTA scene to show for each relationship view state and gates scene changes behind
 * an animation lock. onStateChanged compares each new state with the last one: a different profile
 * or the first state releases the lock, which triggers a replay, while a step from an access state
 * to the current member state calls setState directly and may first play the previous scene's
 * ConnectAnimator. setState does nothing while the lock is held and otherwise maps the state type
 * to a scene finder. getTransitionForScene either builds a custom slide-and-fade set for bucket B
 * or decorates the parent's transition so that it sends the last state to the animation channel.
 */
package app.relationship.scene

import android.content.Context
import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.relationship.cta.ConnectAnimator
import viewstate.AccessViewState
import viewstate.AcceptState
import viewstate.AccessViewState2
import viewstate.AcceptedMemberViewState
import viewstate.CachedViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import viewstate.AcceptedMemberChatViewState
import relationship.RelationshipViewModel
import malepa.MalePaFeature
import experiment.ExperimentVariant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import foc.FocUseCase
import malepa.MalePaStatusUsecase

/**
 * Open so subclasses such as ExtendedRelationshipViewManager can override setState and reuse
 * animLock.
 */
open class RelationshipViewManager constructor(context: Context,
                                          relationshipViewModel: RelationshipViewModel,
                                          currentUserGender: GenderEnum,
                                          private val whatsappCtaExperiment : ExperimentBucket,
                                          coroutineScope : CoroutineScope,
                                          animationChannel : SendChannel<CtaViewState>,
                                          focUsecase: FocUseCase,
                                          malePaStatusUsecase : MalePaStatusUsecase,
                                          parentActionListener : ActionListener<ParentAction>
) : ProfileRelationshipViewManager(context,relationshipViewModel,currentUserGender,whatsappCtaExperiment, coroutineScope, animationChannel, focUsecase,
    malePaStatusUsecase,parentActionListener) {

    override val animationChannel: SendChannel<CtaViewState> = animationChannel

    override val coroutineScope: CoroutineScope = coroutineScope

    /**
     * True only when both states report equal profileIds; a null prev compares against null, so it
     * is false unless new.profileId is itself null.
     */
    private fun belongsToSameProfile(prev: CtaViewState?, new: CtaViewState) = new.profileId == prev?.profileId

    /**
     * Plays the last scene's animation only when the finder used for it also implements
     * ConnectAnimator, as RemindButtonView does; prev and new are not read.
     */
    private fun animateLastScene(prev: CtaViewState, new: CtaViewState) {
        val sceneLastFinder : SceneFinder<*>? = lastSceneFinder
        if (sceneLastFinder is ConnectAnimator) {
            sceneLastFinder.animate()
        }
    }

    // Only the step from an access state to the current member state is animated
    private fun shouldPlay(prev: CtaViewState, new: CtaViewState): Boolean {
        // Identical consecutive states never animate, even from an access state.
        if(prev == new){
            return false
        }
        return when(prev){
            is AccessViewState ->{
                when(new){
                    is CurrentMemberState->{
                       return true
                    }
                    else -> return false
                }
            }
            else->return false
        }

    }
    override fun getTransitionForScene(): TransitionSet {
        // Bucket B: a bottom slide on linear_bottom_cta, then a 100 ms fade on the upgrade button
        // and sent-message text after a 150 ms delay. ORDERING_SEQUENTIAL runs the slide before
        // the fade, and the set-level 250 ms duration and linear interpolator are applied to the
        // child transitions.
        if(whatsappCtaExperiment == ExperimentBucket.B){
            val set = TransitionSet()
            val signUp = Slide(Gravity.BOTTOM)
            signUp.addTarget(R.id.linear_bottom_cta)
            set.addTransition(signUp)
            val upgradeProfile = Fade(Fade.IN)
            upgradeProfile.addTarget(R.id.btnUpgrade)
            upgradeProfile.addTarget(R.id.textView_message_sent)
            upgradeProfile.duration = 100
            upgradeProfile.startDelay = 150
            set.addTransition(upgradeProfile)
            set.interpolator = LinearInterpolator()
            set.duration = 250
            set.ordering = TransitionSet.ORDERING_SEQUENTIAL
            return set
        } // every other bucket uses the base transition and forwards the last state to the animation channel
        else{
            val transition = super.getTransitionForScene()
            // The state is read when the transition starts, not when it is built, so the most
            // recent state at that moment is the one sent.
            transition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    val lastState= lastReceivedCTAViewState
                    lastState?.let {
                        // send is a suspending call, so it is launched on coroutineScope instead
                        // of running inside the transition callback.
                        coroutineScope.launch {
                            animationChannel.send(it)

                        }
                    }
                }

            })
            return transition
        }
    }


    /**
     * A null state is ignored and leaves the lock as it is.
     */
    override fun onStateChanged(state: CtaViewState?) {
        if (state != null) {
            val lastStateInitialized =  this.isLastStateInitialized()
            // First state, or a state for another profile: release the lock, which clears it and
            // replays instead of animating.
            if (!lastStateInitialized || !belongsToSameProfile(lastViewState, state)) {
                animLock.release()
            } else if (shouldPlay(lastViewState!!, state)) {
                lastViewState?.let { prev ->
                    if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED){
                        animateLastScene(prev, state)

                    }
                }

                // The lock is not released on this path, so a lock taken earlier (for example by
                // ContactSceneFinder) still blocks this call.
                setState(state)
            } else {
                // Same profile but not the access-to-member step: release, which replays the
                // current scene.
                animLock.release()
            }
        }
    }


    override fun setState(ctaViewState : CtaViewState)
    {
        // Locked means an animation is in progress; the state is dropped, not queued.
        if(animLock.isLocked()) {
            return
        }
        when(ctaViewState)
        {
            is AccessViewState -> ctaViewState.go(ContactSceneFinder(isMale(),animLock))
            is AcceptState -> ctaViewState.go(SimpleCtaBinder(isMale()))
            is CurrentMemberState -> ctaViewState.go(ExpiringCtaBinder(isMale(),whatsappCtaExperiment, true,false,allowMalePa))
            is AcceptedMemberViewState -> ctaViewState.go(WhatsappCtaSceneFactory2(isMale(),whatsappCtaExperiment,true,false,allowMalePa))
            is AccessViewState2 -> ctaViewState.go(AccessTypeSceneFactory(isMale(),whatsappCtaExperiment,true,false,allowMalePa))
            is CachedViewState -> ctaViewState.go(CtaSceneFinder(isMale()))
            is InvitationSentState -> ctaViewState.go(MembershipSceneFactory2(isMale(), whatsappCtaExperiment, false, allowMalePa))
            is InvitationSentState2 -> ctaViewState.go(MembershipSceneFactory(isMale()))
            is AcceptedMemberChatViewState -> ctaViewState.go(ExpiryBannerFactory(isMale()))

            else -> super.onStateChanged(ctaViewState)
        }
    }

    /**
     * Releasing also calls replay, so stopping an animation re-applies the scene.
     */
    override fun stopAnimation() {
        animLock.release()
    }
    // Blocks scene changes while an animation runs; releasing it replays the scene
    protected val animLock = object : LockHolder {
        // Plain field with no synchronisation; every call shown here comes from view and
        // transition callbacks.
        private var locked: Boolean = false

        override fun isLocked() = locked

        override fun lock() {
            locked = true
        }

        override fun release() {
            // The flag is cleared before replay, so if replay routes back into setState, that call
            // is not rejected by the lock.
            locked = false
            this@RelationshipViewManager.replay()
        }
    }

}
