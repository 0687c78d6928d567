/*
 * Inflates LayoutCtaBinding, detached from sceneRoot, for a DeclinedInvitationDetailViewState and
 * binds the state together with the isMale flag as the binding's extra variable.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.LayoutCtaBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.DeclinedInvitationDetailViewState

class LayoutCtaViewFinder(private val isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationDetailViewState> {
    override fun find(
        context: Context,
        viewState: DeclinedInvitationDetailViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return LayoutCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
            it.viewState = viewState
            // extra carries a Boolean here, while BlockedMemberViewFinder sets a String on its own
            // binding's extra.
            it.extra = isMale
        }
    }
}
