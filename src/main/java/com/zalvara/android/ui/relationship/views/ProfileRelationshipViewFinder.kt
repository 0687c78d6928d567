/*
 * Maps an accepted member's chat view state to a profile layout by access type. DEFAULT and
 * FREE_ACCESS each get their own layout with the view state bound, and any other access type falls
 * back to the default profile layout.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ProfileDefaultBinding
import databinding.ProfileFreeAccessBinding
import com.zalvara.android.ui.relationship.AccessType
import viewstate.AcceptedMemberChatViewState

class ProfileRelationshipViewFinder : BaseRelationshipViewManager.SceneFinder<AcceptedMemberChatViewState> {

    override fun find(context: Context, viewState: AcceptedMemberChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.DEFAULT -> {
                ProfileDefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }

            AccessType.FREE_ACCESS -> {
                ProfileFreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }

            else -> {
                ProfileDefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            }
        }
    }
}
