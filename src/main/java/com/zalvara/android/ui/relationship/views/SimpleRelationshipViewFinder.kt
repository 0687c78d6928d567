/*
 * Builds the scene for a cancelled invitation: inflates SimpleBinding detached from sceneRoot and
 * binds the view state. Every CancelledInvitationViewState gets this one layout.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.SimpleBinding
import viewstate.CancelledInvitationViewState

class SimpleRelationshipViewFinder: BaseRelationshipViewManager.SceneFinder<CancelledInvitationViewState> {
    override fun find(context: Context, viewState: CancelledInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return SimpleBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
        }
    }
}
