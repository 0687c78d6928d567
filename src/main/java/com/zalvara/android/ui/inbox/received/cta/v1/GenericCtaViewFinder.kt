/*
 * Inflates GenericCtaBinding for a CancelledInvitationViewState and binds the state to it, without
 * branching on the state's contents; the view is created detached, with sceneRoot only providing
 * layout parameters, and adding it is left to the caller.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.GenericCtaBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CancelledInvitationViewState

class GenericCtaViewFinder : BaseRelationshipViewManager.SceneFinder<CancelledInvitationViewState> {
    override fun find(
        context: Context,
        viewState: CancelledInvitationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return GenericCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
            it.viewState = viewState
        }
    }
}
