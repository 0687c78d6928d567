/*
 * Extends the base relationship view manager to pick a view finder for each CTA view state, to
 * choose the scene transition, and to route contact and message events through the FOC use case.
 * onStateChanged maps each CtaViewState subtype to a finder handed to state.go, with the two
 * experiment buckets steering some choices. getTransitionForScene pushes lastReceivedCTAViewState
 * into animationChannel, either at once or when the base transition starts. For ViewContactDetail
 * and WriteMessage events with FOC enabled, onEvent checks the profile on the IO dispatcher, then
 * returns to the lifecycle scope to show a bottom sheet or fall back to base handling.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import androidx.transition.Visibility
import app.di.InjectorHolder
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.model.relationship.WriteMessage
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCWriteMessageBottomSheet
import com.zalvara.android.ui.profile.detail.data.GenderEnum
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
import kotlinx.coroutines.CoroutineScope
import app.relationship.scene.SimpleRelationshipViewFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import foc.FocUseCase

/**
 * When FOC is enabled, mContext is cast to AppCompatActivity and LifecycleOwner, so the context
 * passed in must be an activity of that kind or those events fail with a ClassCastException.
 */
open class ProfileRelationshipViewManager constructor(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val caseATwoCtaPremium: ExperimentBucket,
    open val coroutineScope: CoroutineScope,
    open val animationChannel: SendChannel<CtaViewState>,
    val focUsecase: FocUseCase,
    actionListener: ActionListener<ParentAction>?
) : BaseRelationshipViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    actionListener
) {
    init {
        // Kotlin runs the base constructor before this init block, so injection happens only after
        // the base class has finished initialising.
        InjectorHolder.injector.injectBaseRelationshipViewManager(this)
    }

    override fun getTransitionForScene(): TransitionSet {
        val currentCTAViewState = lastReceivedCTAViewState
        // Only CurrentMemberState under bucket B takes the plain fade path. Every other state, or
        // bucket, falls through to the base transition with a start listener.
        if (currentCTAViewState is CurrentMemberState && whatsappCtaExperiment == ExperimentBucket.B) {
            val lastState = lastReceivedCTAViewState
            lastState?.let {
                // send suspends if the channel cannot accept the value yet, so it is launched in
                // the scope rather than called directly.
                coroutineScope.launch {
                    animationChannel.send(lastState)
                }
            }
            // A single 500 ms fade that applies only to views appearing in the new scene, wrapped
            // in a set to match the return type.
            val fade = Fade(Visibility.MODE_IN)
            fade.duration = 500
            val fadeFromBottom = TransitionSet()
            fadeFromBottom.addTransition(fade)
            return fadeFromBottom
        }
        // The listener reads lastReceivedCTAViewState when the transition starts, not when the set
        // is built, so a state received in between is the one sent.
        return super.getTransitionForScene().apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    val lastState = lastReceivedCTAViewState
                    lastState?.let {
                        coroutineScope.launch {
                            animationChannel.send(lastState)
                        }
                    }
                }
            })
        }
    }

    override fun onEvent(relationshipEvent: RelationshipEvents) {
        if (relationshipEvent is ViewContactDetail) {
            // With FOC off, both gated events take the base path synchronously and no coroutine is
            // started.
            if (!focUsecase.isFocEnabled()) {
                super.onEvent(relationshipEvent)
                return
            }
            // The profile check runs off the main thread; the follow-up goes back to the UI scope.
            (mContext as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO){
                val profileId = relationshipEvent.profileId
                // isFilteredOut runs on the IO dispatcher. The UI work is then launched on
                // lifecycleScope, whose default dispatcher is the main thread. If the lifecycle
                // ends first, that coroutine is cancelled and nothing is shown.
                if(focUsecase.isFilteredOut(profileId)){
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        val manager = (mContext as AppCompatActivity).supportFragmentManager
                        // The trailing lambda gives the sheet a way to refresh the relationship
                        // view model, so the card can reload its state afterwards.
                        FOCViewContactBottomSheet.show(manager, relationshipEvent.profileId, "view_contact_old_card") {
                            relationshipViewModel.refresh()
                        }
                    }
                }else{
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        // Base handling is deferred until the filter check returns, so it runs a
                        // little later than in the FOC-disabled path.
                        super.onEvent(relationshipEvent)
                    }
                }
            }
        } else if (relationshipEvent is WriteMessage) {
            if (!focUsecase.isFocEnabled()) {
                super.onEvent(relationshipEvent)
                return
            }
            (mContext as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO){
                val profileId = relationshipEvent.profileId
                if(focUsecase.isFilteredOut(profileId)){
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        val manager = (mContext as AppCompatActivity).supportFragmentManager
                        // Unlike the view-contact sheet, this sheet gets no refresh callback.
                        FOCWriteMessageBottomSheet.show(manager, relationshipEvent.profileId, "write_message_old_card")
                    }
                }else{
                    (mContext as LifecycleOwner).lifecycleScope.launch {
                        super.onEvent(relationshipEvent)
                    }
                }
            }
        }
        else {
            // Events other than these two go straight to the base handler, whatever the FOC
            // setting.
            super.onEvent(relationshipEvent)
        }
    }


    /**
     * A null state matches no branch, so nothing is rendered. Each branch builds a new finder,
     * passing isMale() and, for some states, the WhatsApp experiment bucket along with two false
     * flags.
     */
    override fun onStateChanged(state: CtaViewState?) {
        when (state) {
            is AccessViewState -> state.go(AccessTypeViewFinder(isMale())
            )
            is CurrentMemberState -> state.go(PremiumRelationshipViewFinder(isMale(), whatsappCtaExperiment, false, false, focUsecase)
            )
            is CancelledInvitationViewState -> state.go(SimpleRelationshipViewFinder()
            )
            is AcceptState -> state.go(SimpleRelationshipViewFactory()
            )
            is DeclinedInvitationDetailViewState -> state.go(MaleViewFinder(isMale())
            )
            is AcceptedMemberViewState -> state.go(ExperimentRelationshipViewFinder(
                    isMale(),
                    whatsappCtaExperiment,
                    false,
                    false
                )
            )
            is AccessViewState2 -> state.go(WhatsappCtaViewFinder(isMale(), whatsappCtaExperiment, false, false)
            )
            is DeclinedInvitationViewState -> state.go(DeclinedInvitationViewFinder(isMale())
            )
            is BlockedMemberViewState -> state.go(MaleFilterViewFinder(isMale())
            )
            is BasicViewState -> state.go(BasicViewFinder()
            )
            is CachedViewState -> {
                // For example, with caseATwoCtaPremium in bucket B a cached state uses
                // MemberStateViewFinder, and any other bucket uses ProfileStateViewFinder.
                if (caseATwoCtaPremium == ExperimentBucket.B)
                    state.go(MemberStateViewFinder(isMale()))
                else
                    state.go(ProfileStateViewFinder(isMale()))
            }
            is InvitationSentState -> state.go(InvitationSentViewFinder(
                    isMale(),
                    whatsappCtaExperiment,
                    false,
                    false
                )
            )
            is CancelledViewState -> state.go(CancelledInvitationViewFactory(isMale())
            )
            is SameGenderViewState -> state.go(SameGenderViewFinder()
            )
            is InvitationSentState2 -> state.go(ProfileStatusViewFinder()
            )
            is AcceptedMemberChatViewState -> state.go(ProfileRelationshipViewFinder()
            )
            is HiddenMemberState -> state.go(HiddenMemberViewFinder(isMale())
            )
        }
    }

}
