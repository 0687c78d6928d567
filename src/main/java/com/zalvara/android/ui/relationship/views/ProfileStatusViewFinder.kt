/*
 * Builds the profile status scene for InvitationSentState2: inflates ProfileStatusBinding detached
 * from sceneRoot and binds the state. There is no branching, so every such state gets the same
 * layout.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ProfileStatusBinding
import viewstate.InvitationSentState2

class ProfileStatusViewFinder : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {

    override fun find(context: Context, viewState:InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
        return ProfileStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
        }
    }
}
