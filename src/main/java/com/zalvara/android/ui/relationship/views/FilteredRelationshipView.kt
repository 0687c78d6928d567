/*
 * Renders relationship CTA states like its parent RelationshipStateRenderer, except that four
 * state types are dropped before they reach the parent.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import app.profilecard.ActionListener
import app.relationship.scene.RelationshipStateRenderer
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import viewstate.AcceptState
import relationship.RelationshipViewModel
import foc.FocUseCase

class FilteredRelationshipView: RelationshipStateRenderer {
    constructor(context: Context, relationshipViewModel: RelationshipViewModel, currentUserGender: GenderEnum, focUsecase: FocUseCase, parentActionListener: ActionListener<ParentAction>):
            super(context, relationshipViewModel, currentUserGender, focUsecase, parentActionListener)

    override fun onStateChanged(state: CtaViewState?) {
        // A state goes to super only if it is none of CurrentMemberState, InvitationSentState,
        // InvitationSentState2 or AcceptState. A null state passes every !is check, so null is
        // forwarded too.
        val shouldExecuteSuper = state !is CurrentMemberState && state !is InvitationSentState && state !is InvitationSentState2 && state !is AcceptState
        if (shouldExecuteSuper) {
            super.onStateChanged(state)
        }
    }
}
