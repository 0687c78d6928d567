/*
 * Routes each incoming CTA view state to the scene helper that matches its type. Each branch
 * builds the helper from the current isMale() result. The current-member branch also passes the
 * FocUseCase supplied at construction, and the invitation-sent branch passes a fixed false.
 */
package app.relationship.scene

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AccessViewState
import viewstate.CachedViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import relationship.RelationshipViewModel
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import foc.FocUseCase

open class RelationshipStateRenderer(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    private val focUsecase: FocUseCase,
    parentActionListener: ActionListener<ParentAction>
) : BaseRelationshipViewManager(context, relationshipViewModel, currentUserGender, parentActionListener) {

    /**
     * The checks run in order and the first match wins. A state that implements several of these
     * types goes to the earliest matching branch, with AccessViewState checked first. Null and any
     * other type fall through and nothing is rendered.
     */
    override fun onStateChanged(viewState: CtaViewState?) {
        if (viewState is AccessViewState) {
            viewState.go(RecentlyJoinedBinder(isMale()))
        } else if (viewState is CachedViewState) {
            viewState.go(ProfileSceneFactory())
        } else if (viewState is CurrentMemberState) {
            viewState.go(TooltipCtaBinder(isMale(), false, focUsecase))
        } else if (viewState is InvitationSentState) {
            viewState.go(MembershipSceneFactory3(isMale(), false))
        }
    }

}
