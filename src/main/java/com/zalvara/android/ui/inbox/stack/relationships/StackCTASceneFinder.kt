/*
 * Builds the contacted-state call-to-action view for a stack card. The finder inflates the layout
 * and binds the AcceptState to it. It wires the accept and decline buttons so that each tap runs
 * the supplied onConsumed callback first and then forwards the choice to the view state.
 */
package com.zalvara.android.ui.inbox.stack.relationships

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ProfileContactedStateBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState

class StackCTASceneFinder {

    class ProfileContactedStateSceneFinder(val onConsumed: () -> Unit) : BaseRelationshipViewManager.SceneFinder<AcceptState> {
        override fun find(
            context: Context,
            viewState: AcceptState,
            sceneRoot: ViewGroup
        ): ViewDataBinding {
            // The layout is inflated with attachToParent false, and the binding is returned so the
            // caller decides where the view is placed.
            val binding = ProfileContactedStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.acceptButton.setOnClickListener {
                onConsumed()
                viewState.accept()
            }
            binding.declineButton.setOnClickListener {
                onConsumed()
                viewState.decline()
            }

            binding.viewState = viewState

            return binding
        }
    }

}
