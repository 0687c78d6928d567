package com.zalvara.android.ui.relationship.views

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.relationship.scene.MembershipSceneFactory3
import app.relationship.scene.SimpleRelationshipViewFactory
import app.relationship.scene.TooltipCtaBinder
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import foc.FocUseCase
import relationship.RelationshipViewModel
import viewstate.AcceptState
import viewstate.AccessViewState
import viewstate.BasicViewState
import viewstate.CancelledInvitationViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState

/**
 * The relationship buttons under a profile's photos (the album screen): the member's access, the
 * connect of a current member, a sent or cancelled invitation, an accept and the basic buttons.
 * Subclasses may drop states before they are drawn.
 */
open class RelationshipViewBase(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    private val focUsecase: FocUseCase,
    parentActionListener: ActionListener<ParentAction>,
) : BaseRelationshipViewManager(context, relationshipViewModel, currentUserGender, parentActionListener) {

    /** The first matching type wins; a state matching none, or null, draws nothing. */
    override fun onStateChanged(state: CtaViewState?) {
        when (state) {
            is AccessViewState -> state.go(AccessTypeViewFinder(isMale()))
            is CurrentMemberState -> state.go(TooltipCtaBinder(isMale(), false, focUsecase))
            is InvitationSentState -> state.go(MembershipSceneFactory3(false, false))
            is CancelledInvitationViewState -> state.go(SimpleRelationshipViewFinder())
            is AcceptState -> state.go(SimpleRelationshipViewFactory())
            is BasicViewState -> state.go(BasicViewFinder())
            else -> {}
        }
    }
}
