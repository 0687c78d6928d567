/*
 * Builds the CTA view for a BlockedMemberViewState by inflating ContactHintCtaBinding and binding
 * a fixed message text together with the state.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ContactHintCtaBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.BlockedMemberViewState

class BlockedMemberViewFinder(isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<BlockedMemberViewState> {
    override fun find(
        context: Context,
        viewState: BlockedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
     // attachToParent is false, so sceneRoot only supplies layout parameters and adding the view
     // is left to the caller.
     return ContactHintCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
         it.extra = "You have Blocked this member."
         it.viewState = viewState
         }
    }
}
