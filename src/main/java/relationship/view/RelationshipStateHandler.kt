/*
 * Maps each relationship view state to the finder or binder that builds its view, as a separate
 * variant of BaseRelationshipStateHandler with its own finders and wording. It injects its
 * dependencies on construction, confirms the two premium accept events at once and passes other
 * events to the manager. Two choices depend on lastViewState and one on currentUserGender.
 */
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
import com.zalvara.android.ui.relationship.views.BasicViewFinder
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

open class RelationshipStateHandler(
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

    init {
        // Injection runs in init, after the manager's constructor has finished, so anything
        // injected is not yet set while the superclass constructor runs.
        InjectorHolder.injector.inject(this)
    }

    override fun onEvent(relationshipEvent: RelationshipEvents) {
        // Both premium accept events are confirmed at once with a message built from an empty text
        // and false, and never reach the manager's handler.
        when (relationshipEvent) {
            is PremiumAccept ->
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            is PrimiumAcceptWithCelebration ->
                relationshipEvent.callback.acceptConfirmed(RelationshipRepository.Message("", false))
            else -> super.onEvent(relationshipEvent)
        }
    }

    override fun onStateChanged(state: CtaViewState?) {
        // The first matching type wins, so a state that fits several listed types takes the
        // earliest branch. A null or unlisted state builds nothing.
        when {
            state is AccessViewState -> state.go(AccessViewFinder())
            state is CachedViewState -> state.go(CachedViewFinder())
            // The binder gets the user's gender and whether the previous state was an
            // AccessViewState, for example true when an access view is followed by this state.
            state is CurrentMemberState -> state.go(
                InvitationSentNotifiedBinder(
                    currentUserGender,
                    lastViewState is AccessViewState
                )
            )
            state is InvitationSentState -> state.go(InvitationSentBinder())
            state is InvitationSentState2 -> state.go(InvitationSentSimpleBinder())
            // The flag is true only when the previous state was an AcceptState, and
            // AcceptedChatViewFinder then always shows the wording that invites chatting.
            state is AcceptedMemberViewState -> state.go(
                AcceptedChatViewFinder(lastViewState is AcceptState)
            )
            state is AcceptedMemberChatViewState -> state.go(AcceptedChattingBinder())
            state is AccessViewState2 -> state.go(AcceptedViewFinder())
            state is CancelledInvitationViewState -> state.go(CancelledInvitationBinder())
            // A simple view uses ViewStateViewFinder; otherwise AcceptedViewStateFinder draws the
            // fuller layout.
            state is AcceptState -> if (state.showSimpleView) {
                state.go(ViewStateViewFinder())
            }
            else {
                state.go(AcceptedViewStateFinder())
            }
            state is DeclinedInvitationDetailViewState -> state.go(DeclinedInvitationDetailBinder())
            state is DeclinedInvitationViewState -> state.go(DeclinedInvitationBinder())
            state is CancelledViewState -> state.go(CancelledInvitationWithPeriodViewFinder())
            state is SameGenderViewState -> state.go(SameGenderChatLabelBinder())
            state is BasicViewState -> state.go(BasicViewFinder())
            state is BlockedMemberViewState -> state.go(BlockedMemberBinder())
        }
    }
}
