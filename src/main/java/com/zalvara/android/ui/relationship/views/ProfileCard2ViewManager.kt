/*
 * Picks, for each CTA view state a profile card receives, the binder or factory that draws its
 * scene and the transition that animates the swap. onStateChanged dispatches on the state's type,
 * and belongsToSameProfile and shouldPlay decide whether the new scene animates by comparing it
 * with the previous state of the same profile. getTransitionForScene picks the transition from the
 * experiment bucket and the last received state. It also sends that state into animationChannel on
 * profileCardCoroutineScope, either at once or when the transition starts. start() must run before
 * male PA status changes are observed; each change re-renders the last received state for the four
 * scenes whose binders take allowMalePa.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AccessViewState2
import viewstate.AcceptState
import viewstate.AcceptedMemberChatViewState
import viewstate.AcceptedMemberViewState
import viewstate.CachedViewState
import viewstate.CancelledInvitationViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.DeclinedInvitationDetailViewState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import viewstate.AccessViewState
import relationship.RelationshipViewModel
import viewstate.BasicViewState
import viewstate.CancelledViewState
import viewstate.SameGenderViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import app.relationship.scene.CtaBinderVariant
import app.relationship.scene.WhatsappCtaSceneFactory2
import app.relationship.scene.MembershipBannerFactory
import relationship.layout.factory.AccessSceneBinder
import relationship.layout.factory.CachedStatusBinder
import app.relationship.scene.BasicSceneFactory
import relationship.layout.factory.ContactSceneBinder
import relationship.layout.factory.DefaultLayoutBinder
import relationship.layout.factory.FreeAccessTipBinder
import app.relationship.scene.WhatsappCtaBinder
import relationship.layout.factory.MembershipLayoutBinder
import relationship.layout.factory.ReminderViewBinder
import relationship.layout.factory.SimpleLayoutBinder
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import foc.FocUseCase
import malepa.MalePaStatusUseCase

/**
 * animationChannel receives the state whose scene is animating in. Every send is launched as its
 * own coroutine on profileCardCoroutineScope, so a full or unread channel suspends only that
 * coroutine and never the transition code that triggered it.
 */
open class ProfileCard2ViewManager(context: Context,
                                   relationshipViewModel: RelationshipViewModel,
                                   currentUserGender: GenderEnum,
                                   private val whatsappExperimentBucket: ExperimentBucket,
                                   val animationChannel: Channel<CtaViewState>,
                                   val profileCardCoroutineScope: CoroutineScope,
                                   open val focUseCase: FocUseCase,
                                   private val malePaStatusUsecase: MalePaStatusUseCase,
                                   actionListener: ActionListener<ParentAction>?,
                                   val currentCardProfileType: ProfileTypeConstants?) : BaseRelationshipViewManager(context, relationshipViewModel, currentUserGender, actionListener) {

    override val TAG: String = "ProfileCard2ViewManager"

    /**
     * Returns the WhatsApp CTA transition only when it is requested and a last state exists. In
     * that case the state is sent to animationChannel right away, before the transition runs,
     * instead of from a start listener. Otherwise it returns the base transition and sends
     * nothing.
     */
    private fun getTransition(shouldUseWhatsAppCTATransition: Boolean,
                              lastReceivedViewState: CtaViewState?): TransitionSet {

        return if (shouldUseWhatsAppCTATransition && lastReceivedViewState != null) {
            profileCardCoroutineScope.launch {
                animationChannel.send(lastReceivedViewState)
            }
            transitionForWhatsappCTA()
        } else super.getTransitionForScene()
    }

    /**
     * Collects the status flow on the main dispatcher for as long as profileCardCoroutineScope
     * lives. buffer(1) holds at most one pending emission while a re-render runs, and with the
     * default overflow rule a further emission suspends the producer instead of being dropped.
     */
    private fun observeMalePaStatus() {
        profileCardCoroutineScope.launch(Dispatchers.Main) {
            malePaStatusUsecase.malePaStatus().buffer(1).collect {
                // Ends collection right after a cancellation, so no scene is rebuilt once the
                // scope is cancelled.
                currentCoroutineContext().ensureActive()
                // A local copy gives the type checks below one stable value of the property.
                val lastReceivedCtaViewState = lastReceivedCTAViewState
                // Re-bind the scenes whose binders depend on the male PA status
                when {
                    // The emitted status itself is not read here. Re-running onStateChanged makes
                    // it build a new binder with the current allowMalePa, and any state type not
                    // listed keeps its scene.
                    lastReceivedCtaViewState is CurrentMemberState ||
                            lastReceivedCtaViewState is InvitationSentState ||
                            lastReceivedCtaViewState is AccessViewState2 ||
                            lastReceivedCtaViewState is AcceptedMemberViewState -> {
                        onStateChanged(lastReceivedCTAViewState)
                    }
                }
            }
        }
    }

    /**
     * Runs two steps one after the other: the anchor view slides in from the bottom, then the
     * upgrade button, caption and arrow fade in. The set's 250 ms duration and linear interpolator
     * are applied to both children, and the fade keeps its 150 ms start delay, so the whole swap
     * takes about 250 + 150 + 250 = 650 ms.
     */
    private fun transitionForWhatsappCTA(): TransitionSet {
        val transition = TransitionSet()

        val slide = Slide(Gravity.BOTTOM)
        slide.addTarget(R.id.view_anchor)
        transition.addTransition(slide)

        val fade = Fade(Fade.IN).apply {
            addTarget(R.id.btnUpgrade)
            addTarget(R.id.layoutMemberContacted_txtCaption)
            addTarget(R.id.ivArrow)
            duration = 100
            startDelay = 150
        }
        transition.addTransition(fade)

        transition.interpolator = LinearInterpolator()
        transition.duration = 250
        transition.ordering = TransitionSet.ORDERING_SEQUENTIAL
        // The background and button14 are left out of both steps and change without animation.
        transition.excludeTarget(R.id.view_background, true)
        transition.excludeTarget(R.id.button14, true)

        return transition
    }

    /**
     * Bucket B uses the WhatsApp CTA transition for the listed states, except a CurrentMemberState
     * whose membership is vip. For example, a CachedViewState qualifies, while a vip
     * CurrentMemberState gets the base transition. Any other bucket uses the base transition with
     * a start listener, apart from the AccessViewState case below.
     */
    override fun getTransitionForScene(): TransitionSet {
        return if (this.whatsappExperimentBucket == ExperimentBucket.B) {
            val lastReceivedCtaViewState = lastReceivedCTAViewState
            getTransition(shouldUseWhatsAppCTATransition = (lastReceivedCtaViewState is CurrentMemberState && lastReceivedCtaViewState.membership != GlobalMembership.vip)
                    || lastReceivedCtaViewState is AcceptedMemberViewState
                    || lastReceivedCtaViewState is AccessViewState2
                    || lastReceivedCtaViewState is InvitationSentState
                    || lastReceivedCtaViewState is CachedViewState,
                    lastReceivedViewState = lastReceivedCtaViewState)
        } else {
            // This checks the previous state, not the one just received. A non-free-access
            // AccessViewState gets a bare 150 ms fade of the CTA buttons and returns early, so
            // no listener is added and nothing is sent.
            if (isLastStateInitialized() && lastViewState is AccessViewState) {
                if ((lastViewState as AccessViewState).accessType != AccessType.FREE_ACCESS) {
                    return TransitionSet().apply {
                        addTransition(Fade().apply {
                            addTarget(R.id.btnWrite)
                            addTarget(R.id.btnViewContact)
                            addTarget(R.id.btnUpgrade)
                            addTarget(R.id.layoutMemberContacted_txtCaption)

                            duration = 150
                        })
                    }
                }
            }
            // The listener reads lastReceivedCTAViewState when the transition starts, not when the
            // set is built, so a state that arrives in between is the one sent. A null state sends
            // nothing.
            super.getTransitionForScene().apply {
                addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionStart(transition: Transition) {
                        val receivedState = lastReceivedCTAViewState
                        receivedState?.let {
                            profileCardCoroutineScope.launch {
                                animationChannel.send(it)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The first matching branch wins, so if one state type extends another, the earlier branch
     * takes it. Each branch hands the state a binder through go, and that binder builds the scene.
     * A null state or an unlisted type reaches else and leaves the scene unchanged.
     */
    override fun onStateChanged(state: CtaViewState?) {
        Log.d(TAG, "$state: ")

        when (state) {
            is AccessViewState -> {
                // Every AccessViewState gets this binder whatever its accessType. Only the
                // transition treats non-free access differently.
                state.go(FreeAccessTipBinder(isMale()))
            }
            is CurrentMemberState -> {
                // Animates only when a previous state exists, belongs to the same profile, and
                // shouldPlay allows the pair. The && chain stops before lastViewState!! as soon as
                // an earlier check fails.
                val animate = isLastStateInitialized() && belongsToSameProfile(lastViewState, state) && shouldPlay(lastViewState!!, state)
                with(ReminderViewBinder(isMale(), whatsappExperimentBucket, animate, focUseCase, allowMalePa)) {
                    state.go(this)
                }
            }
            is CancelledInvitationViewState -> {
                state.go(BasicSceneFactory())
            }
            is AcceptState -> {
                if (state.isPaidAccess()) {
                    state.go(CtaBinderVariant(isMale()))
                } else {
                    state.go(ContactSceneBinder(isMale()))
                }
            }
            is DeclinedInvitationDetailViewState -> {
                state.go(SimpleLayoutBinder(isMale()))
            }
            is AcceptedMemberViewState -> {
                // Same rule as for CurrentMemberState, written as nested checks. animate stays
                // false for the first state a card gets or for a state of a different profile. The
                // InvitationSentState and InvitationSentState2 branches below repeat it.
                var animate = false
                if (isLastStateInitialized()) {
                    if (belongsToSameProfile(lastViewState, state)) {
                        val lastState = lastViewState!!
                        animate = shouldPlay(lastState, state)
                    }
                }
                val binder = WhatsappCtaSceneFactory2(isMale(), whatsappExperimentBucket, animate, false, allowMalePa)
                state.go(binder)
            }
            is AccessViewState2 -> {
                var animate = false
                if (isLastStateInitialized()) {
                    if (belongsToSameProfile(lastViewState, state)) {
                        val lastState = lastViewState!!
                        animate = shouldPlay(lastState, state)
                    }
                }
                val binder = AccessSceneBinder(isMale(), whatsappExperimentBucket, animate, allowMalePa)
                state.go(binder)
            }
            is BasicViewState -> {
                state.go(DefaultLayoutBinder())
            }
            is CachedViewState -> {
                state.go(CachedStatusBinder(isMale()))
            }
            is InvitationSentState -> {
                var animate = false
                if (isLastStateInitialized()) {
                    if (belongsToSameProfile(lastViewState, state)) {
                        val lastState = lastViewState!!
                        animate = shouldPlay(lastState, state)
                    }
                }
                val binder = WhatsappCtaBinder(isMale(), whatsappExperimentBucket, animate, allowMalePa)
                state.go(binder)
            }

            is CancelledViewState -> {
                state.go(CancelledInvitationViewFactory(isMale()))
            }
            is SameGenderViewState -> {
                state.go(SameGenderViewFinder())
            }
            is InvitationSentState2 -> {
                var animate = false
                if (isLastStateInitialized()) {
                    if (belongsToSameProfile(lastViewState, state)) {
                        val lastState = lastViewState!!
                        animate = shouldPlay(lastState, state)
                    }
                }
                val binder = MembershipLayoutBinder(isMale(), animate)
                state.go(binder)
            }
            is AcceptedMemberChatViewState -> {
                state.go(MembershipBannerFactory(isMale()))
            }
            else -> Unit
        }
    }

    /**
     * Compares profile ids with ==. A null last state gives null on the left side, which never
     * equals a non-null profileId.
     */
    protected fun belongsToSameProfile(lastViewState: CtaViewState?, ctaViewState1: CtaViewState): Boolean {
        return ctaViewState1.profileId == lastViewState?.profileId
    }

    /**
     * Animates only the listed forward moves, such as AccessViewState to CurrentMemberState or
     * CachedViewState to InvitationSentState. Equal states, reversed pairs and any other pair
     * return false.
     */
    protected fun shouldPlay(lastViewState: CtaViewState, newViewState: CtaViewState): Boolean {
        if (lastViewState == newViewState) return false

        val isAccessAndSentState = lastViewState is AccessViewState && newViewState is CurrentMemberState

        val isCachedAndSentState = lastViewState is CachedViewState && newViewState is InvitationSentState

        val isAcceptedAndAdded = lastViewState is AcceptState && newViewState is AccessViewState2

        val isCancelledAndMember =lastViewState is CancelledInvitationViewState && newViewState is CurrentMemberState

        val isCancelledAndInvited = lastViewState is CancelledInvitationViewState && newViewState is InvitationSentState

        val isDeclined = lastViewState is DeclinedInvitationDetailViewState && newViewState is AcceptedMemberViewState

        val isAccessAndAccepted = lastViewState is AccessViewState && newViewState is InvitationSentState2

        val isCancelledAndInvited2 = lastViewState is CancelledInvitationViewState && newViewState is InvitationSentState2

        val isCachedAndInvitationSentState2 = lastViewState is CachedViewState && newViewState is InvitationSentState2

        // Nine pairs in all. A new state change that should animate its scene needs its own pair
        // added to this expression.
        return isAccessAndSentState || isCachedAndSentState || isAcceptedAndAdded ||
                isCancelledAndMember || isCancelledAndInvited || isDeclined || isAccessAndAccepted || isCancelledAndInvited2 || isCachedAndInvitationSentState2
    }

    /**
     * The base start runs before the observer is launched. Each call launches one more collector,
     * so calling start twice re-renders twice per status change.
     */
    override fun start() {
        super.start()
        observeMalePaStatus()
    }
}
