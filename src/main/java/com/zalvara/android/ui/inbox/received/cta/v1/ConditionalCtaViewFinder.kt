/*
 * Chooses the CTA layout for an InvitationSentState2: free access gives a SimpleCard, otherwise a
 * TooltipCard that also receives isMale.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.InvitationSentState2
import foc.FocUseCase

class ConditionalCtaViewFinder(private val isMale: Boolean, focUsecase: FocUseCase) : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {
    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // isFreeAccess() is the only input to the choice; the binding returned is whatever
        // SimpleCard or TooltipCard builds.
        return if (viewState.isFreeAccess()) {
            SimpleCard(context, sceneRoot, viewState)
        } else {
            TooltipCard(context, sceneRoot, viewState,isMale)
        }
    }
}
