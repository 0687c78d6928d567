/*
 * Maps each relationship view state to the finder or binder that builds its view, and answers the
 * two premium accept events itself instead of passing them on. onStateChanged tests the state
 * against a fixed list of types and hands a new finder for the first match to the state's go.
 * Subclasses such as AcceptedStateHandler override a few states and leave the rest here.
 */
package relationship.view

import android.content.Context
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
import relationship.RelationshipViewModel
import viewstate.SameGenderViewState

open class BaseRelationshipStateHandler(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    actionListener: ActionListener<ParentAction>?
) : BaseRelationshipViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    actionListener
) {
    /**
     * Both premium accept events are confirmed at once with the same message, built from an empty
     * text and false, and never reach the manager. Every other event does.
     */
    override fun onEvent(relationshipEvent: RelationshipEvents) {
        when(relationshipEvent) {
            is PremiumAccept -> relationshipEvent.callback.acceptConfirmed(
                RelationshipRepository.Message("", false))
            is PrimiumAcceptWithCelebration -> relationshipEvent.callback.acceptConfirmed(
                RelationshipRepository.Message("", false))
            else -> super.onEvent(relationshipEvent)
        }
    }

    override fun onStateChanged(state: CtaViewState?) {
        // Branch order matters: the first type test that passes wins, so a state that is several
        // listed types gets the earliest finder. A null or unlisted state matches nothing and
        // builds no view.
        when {
            state is AccessViewState -> state.go(AccessViewFinder2())
            state is CachedViewState -> state.go(CachedViewFinder2())
            state is CurrentMemberState -> state.go(PendingRequestSentBinder())
            state is InvitationSentState -> state.go(RequestSentBinder())
            state is InvitationSentState2 -> state.go(RequestSentSimpleBinder())
            // The binder gets true only when lastViewState is an AcceptState, for example when an
            // accept is followed by this state.
            state is AcceptedMemberViewState -> state.go(AcceptedConversationBinder(lastViewState is AcceptState))
            state is AcceptedMemberChatViewState -> state.go(AcceptedMemberConversationBinder())
            state is AccessViewState2 -> state.go(ConversationStartedViewFinder())
            // showSimpleView chooses between the plain state layout and the fuller layout from
            // AcceptedWithBinderFinder.
            state is AcceptState -> if(state.showSimpleView) {
                state.go(ViewStateViewFinder())
            } else {
                state.go(AcceptedWithBinderFinder()) }
            state is CancelledInvitationViewState -> state.go(CancelledInvitationDetailBinder())
            state is DeclinedInvitationDetailViewState -> state.go(AcceptedInvitationDetailBinder())
            // Only this branch passes currentUserGender to its binder.
            state is DeclinedInvitationViewState -> state.go(DeclinedByGenderBinder(currentUserGender))
            state is CancelledViewState -> state.go(CancelledInvitationViewFinder())
            state is SameGenderViewState -> state.go(SameGenderChatTextBinder())
            state is BasicViewState -> state.go(BasicViewFinder2())
            state is BlockedMemberViewState -> state.go(BlockedMemberTextBinder())
        }
    }
}
