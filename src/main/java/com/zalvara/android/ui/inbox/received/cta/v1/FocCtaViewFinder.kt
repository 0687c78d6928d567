/*
 * Renders the CTA for a CurrentMemberState with no branching: find hands the context, scene root
 * and state straight to DefaultCard and returns its binding.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CurrentMemberState
import foc.FocUseCase

class FocCtaViewFinder(isMale: Boolean, focUsecase: FocUseCase) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {
    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        return DefaultCard(context, sceneRoot, viewState)
    }
}
