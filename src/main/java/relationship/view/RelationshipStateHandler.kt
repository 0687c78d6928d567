package relationship.view

import android.content.Context
import app.di.InjectorHolder
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.relationship.RelationshipRepository
import com.zalvara.android.model.relationship.PremiumAccept
import com.zalvara.android.model.relationship.PrimiumAcceptWithCelebration
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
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
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import viewstate.RelationshipViewModel
import viewstate.SameGenderViewState

/**
 * Maps each CTA view state to its scene finder or binder. This is an alternative to
 * BaseRelationshipStateHandler's mapping.
 */
open class RelationshipStateHandler(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    actionListener: ActionListener<ParentAction?>?
) : BaseRelationshipViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    actionListener
) {

    init {
        // Runs after the superclass constructor, so injected fields are not filled during that
        // constructor.
        InjectorHolder.getInjector().inject(this)
    }

    /**
     * Premium accepts are confirmed at once with an empty message and no prompt. Every other event
     * goes to the superclass.
     */
    override fun onEvent(relationshipEvent: RelationshipEvents) {
        when (relationshipEvent) {
            is PremiumAccept ->
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            is PrimiumAcceptWithCelebration ->
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            else -> super.onEvent(relationshipEvent)
        }
    }

    /**
     * Branches are tested in order, so a state matching several types takes the first. A null or
     * unlisted state matches nothing and go is not called.
     */
    override fun onStateChanged(state: CtaViewState?) {
        when {
            state is AccessViewState -> go(state, AccessViewFinder())
            state is CachedViewState -> go(state, CachedViewFinder())
            // lastViewState is read before this state is handed to go, so the binder learns
            // whether the previous state was an access state.
            state is CurrentMemberState -> go(
                state,
                InvitationSentNotifiedBinder(
                    currentUserGender,
                    lastViewState is AccessViewState
                )
            )
            state is InvitationSentState -> go(state, InvitationSentBinder())
            state is InvitationSentState2 -> go(state, InvitationSentSimpleBinder())
            // Chat access is taken from whether the previous state was AcceptState.
            state is AcceptedMemberViewState -> go(
                state,
                AcceptedChatViewFinder(lastViewState is AcceptState)
            )
            state is AcceptedMemberChatViewState -> go(state, AcceptedChattingBinder())
            state is AccessViewState2 -> go(state, AcceptedViewFinder())
            state is CancelledInvitationViewState -> go(state, CancelledInvitationBinder())
            // isSimple picks the plain view-state layout over the detailed accept layout.
            state is AcceptState -> if (state.isSimple()) {
                go(state,ViewStateViewFinder())
            }
            else {
                go(state, AcceptedViewStateFinder())
            }
            state is DeclinedInvitationDetailViewState -> go(state, DeclinedInvitationDetailBinder())
            state is DeclinedInvitationViewState -> go(state, DeclinedInvitationBinder())
            state is CancelledViewState -> go(state, CancelledInvitationWithPeriodViewFinder())
            state is SameGenderViewState -> go(state, SameGenderChatLabelBinder())
            state is BasicViewState -> go(state, BasicViewFinder())
            state is BlockedMemberViewState -> go(state, BlockedMemberBinder())
        }
    }
}
