/*
 * Routes each incoming CtaViewState to the finder or factory that builds its CTA view.
 * onStateChanged matches the state's runtime type and calls subState.go with a finder built from
 * the experiment bucket, the FocUseCase and isMale(). For AcceptedMemberViewState and
 * DeclinedInvitationDetailViewState it also compares the new state with lastViewState for the same
 * member and, when shouldPlay approves, passes the new state to inboxParentActionListener. Set
 * currentScreen before states arrive; while it is null, showCta is false.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import androidx.transition.Fade
import androidx.transition.TransitionSet
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AcceptState
import viewstate.AcceptedMemberChatViewState
import viewstate.AcceptedMemberViewState
import viewstate.AccessViewState2
import viewstate.BasicViewState
import viewstate.BlockedMemberViewState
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
import foc.FocUseCase

open class InboxCtaStateRenderer(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val inboxParentActionListener: ActionListener<CtaViewState>,
    parentActionListener: ActionListener<ParentAction>?,
    private val focUsecase : FocUseCase
) : BaseRelationshipViewManager(context, relationshipViewModel, currentUserGender, parentActionListener) {

    /**
     * Only RECEIVED and ACCEPTED set showCta, which the hidden, cancelled and declined factories
     * receive; any other screen passes false.
     */
    var currentScreen : INBOX_SCREEN? = null
    /**
     * checks if both states belong to same profile or not
     */
    protected fun belongsToSameProfile(lastViewState: CtaViewState?, newViewState : CtaViewState) =
        newViewState.memberId() == lastViewState?.memberId()

    /**
     * Fades new scenes in, with R.id.view_background excluded from the fade.
     */
    override fun getTransitionForScene(): TransitionSet {
        return TransitionSet().apply {
            addTransition(Fade(Fade.IN).also {
                it.excludeTarget(R.id.view_background, true)
            })
        }
    }

    override fun onStateChanged(subState: CtaViewState?) {
        val showCta = currentScreen == INBOX_SCREEN.RECEIVED || currentScreen == INBOX_SCREEN.ACCEPTED
        // A null or unlisted state falls to else, so nothing is rendered for it.
        when(subState) {
            is AcceptState -> {
                subState.go(PlainCtaFactory())
            }

            is BasicViewState -> {
                subState.go(SimpleCtaViewFinder())
            }

            is CurrentMemberState -> {
                subState.go(FocCtaViewFinder(isMale(), focUsecase = focUsecase))
            }

            is InvitationSentState -> {
                // InvitationSentState is routed by the experiment bucket, whereas
                // InvitationSentState2 below is routed by free access.
                subState.go(WhatsappFocCtaViewFinder(whatsappCtaExperiment, isMale(),focUseCase = focUsecase))
            }

            is AcceptedMemberViewState -> {
                // Example: the last state was an AcceptState for the same member and the new one
                // is this AcceptedMemberViewState, so shouldPlay is true; with DEFAULT access the
                // listener gets the state and the return skips go, so no scene is built here.
                // Other access types still render through WhatsappCtaViewFinder.
                if(isLastStateInitialized() && belongsToSameProfile(lastViewState, subState)
                    && shouldPlay(lastViewState!!, subState)) {
                    if (subState.accessType == AccessType.DEFAULT) {
                        inboxParentActionListener.onActionStateReceived(subState)
                        return
                    }
                }
                subState.go(WhatsappCtaViewFinder(whatsappCtaExperiment))
            }

            is AcceptedMemberChatViewState -> {
                subState.go(AccessCtaViewFinder(isMale()))
            }

            is AccessViewState2 -> {
               subState.go(WhatsappCtaFactory(whatsappCtaExperiment))
            }

            is InvitationSentState2 -> {
                subState.go(ConditionalCtaViewFinder(isMale(), focUsecase = focUsecase))
            }

            is BlockedMemberViewState -> {
                subState.go(BlockedMemberViewFinder(isMale()))
            }

            is HiddenMemberState -> {
                subState.go(HiddenProfileFactory(isMale(),subState.hiddenReason,showCta))
            }

            is CancelledViewState -> {
                subState.go(CancelledInvitationFactory(isMale(),showCta))
            }

            is CancelledInvitationViewState -> {
                // CancelledViewState goes through a factory that receives showCta, while this
                // state uses GenericCtaViewFinder, which does not depend on the screen.
                subState.go(GenericCtaViewFinder())
            }

            is DeclinedInvitationViewState -> {
                subState.go(DeclinedInvitationFactory(isMale(), showCta))
            }

            is DeclinedInvitationDetailViewState-> {
                // Unlike the accepted branch, a qualifying transition here notifies the listener
                // and still renders LayoutCtaViewFinder.
                if(isLastStateInitialized() && belongsToSameProfile(lastViewState, subState)
                    && shouldPlay(lastViewState!!, subState)) {
                    inboxParentActionListener.onActionStateReceived(subState)
                }
                subState.go(LayoutCtaViewFinder(isMale()))
            }
            else -> Unit
        }
    }

    /**
     * True only when the state changed (by equals) and the new state is an AcceptedMemberViewState
     * reached from an AcceptState or a DeclinedInvitationDetailViewState. It is open, so
     * subclasses can change which transitions notify the listener.
     */
    protected open fun shouldPlay(lastViewState: CtaViewState, newViewState: CtaViewState): Boolean {
        return (lastViewState != newViewState) && ((lastViewState is AcceptState && newViewState is AcceptedMemberViewState) || (lastViewState is DeclinedInvitationDetailViewState && newViewState is AcceptedMemberViewState))
    }
}
