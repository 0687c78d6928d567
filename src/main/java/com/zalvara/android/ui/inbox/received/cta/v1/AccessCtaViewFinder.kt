/*
 * Picks the CTA layout for an AcceptedMemberChatViewState by its access type: FREE_ACCESS gets a
 * SimpleCard, and every other access type, DEFAULT included, gets a TooltipCard that also receives
 * the isMale flag.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptedMemberChatViewState

class AccessCtaViewFinder(private val isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<AcceptedMemberChatViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedMemberChatViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> SimpleCard(context, sceneRoot, viewState)
            else -> {
               TooltipCard(context, sceneRoot, viewState,isMale)
            }
        }
    }
}
