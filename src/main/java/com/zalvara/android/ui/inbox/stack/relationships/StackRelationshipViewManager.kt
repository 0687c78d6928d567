/*
 * Drives the relationship call-to-action for a stack card by reacting to CTA state changes from
 * the base manager. An AcceptState is shown through the contacted-state scene, where a button tap
 * disables this manager. Accepted and declined states report the member id to the matching
 * callback after a one-second delay. Once the manager is disabled, it drops every later state
 * change.
 */
package com.zalvara.android.ui.inbox.stack.relationships

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState
import viewstate.AcceptedMemberViewState
import viewstate.CtaViewState
import viewstate.DeclinedInvitationDetailViewState
import relationship.RelationshipViewModel
import com.zalvara.android.utils.ViewUtils as UiHelper

class StackRelationshipViewManager(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    genderEnum: GenderEnum,
    val performAcceptCallback: (String) -> Unit,
    val performDeclineCallback: (String) -> Unit
): BaseRelationshipViewManager(context, relationshipViewModel, genderEnum) {

    /**
     * Starts true and is set to false only by the scene's onConsumed callback; nothing here sets
     * it back to true.
     */
    private var isEnabled = true

    /**
     * Sets the shared view model before any state arrives, turning its actions off and its pending
     * action on.
     */
    init {
        relationshipViewModel.actionsEnabled = false
        relationshipViewModel.pendingActionVisible = true
    }

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        if(!isEnabled){
            return
        }
        // A null state, or any type other than the three handled below, does nothing.
        ctaViewState?.let {
            when(it){
                is AcceptState -> {
                    // Ignore further state changes once a CTA has been consumed
                    it.go(StackCTASceneFinder.ProfileContactedStateSceneFinder{
                        this.isEnabled = false
                    })
                }
                is AcceptedMemberViewState ->{
                    // The callback is posted 1000 ms later rather than run at once, and the posted
                    // lambda does not check isEnabled, so it still runs if the manager is disabled
                    // during that second.
                    UiHelper.postDelayed(1000) {
                        performAcceptCallback(it.memberId())
                    }
                }
                is DeclinedInvitationDetailViewState ->{
                    UiHelper.postDelayed(1000) {
                        performDeclineCallback(it.memberId())
                    }
                }
            }
        }
    }
}
