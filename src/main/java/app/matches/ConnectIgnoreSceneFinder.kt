/*
 * Builds the Connect/Ignore button layout for a CachedViewState card and returns its binding for
 * the relationship view manager to place. Both branches inflate without attaching to sceneRoot.
 * Each tap reaches the optional listener as an InternalStackCardAction.
 */
package app.matches

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import bindings.ConnectBinding
import bindings.ConnectIgnoreBinding

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

import viewstate.CachedViewState

class ConnectIgnoreSceneFinder(private val actionListener: ((InternalStackCardAction) -> Unit)?) :
    BaseRelationshipViewManager.SceneFinder<CachedViewState> {
    override fun find(
        context: Context,
        viewState: CachedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding: ViewDataBinding
        // viewState.isFree() picks ConnectBinding over ConnectIgnoreBinding. Both layouts get identical
        // Connect and Ignore handlers, and a null listener makes taps no-ops.
        if (viewState.isFree()) {
            // With attachToParent false, sceneRoot only supplies layout params. The binding's root
            // is not yet in the hierarchy until the caller adds it.
            binding = ConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            // connectButton is reachable only because Kotlin smart-casts binding to the type
            // assigned just above. Outside this branch binding is only a ViewDataBinding, so the
            // wiring cannot be moved below the if.
            binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
            binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
        } else {
            binding = ConnectIgnoreBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
            binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
        }
        // Neither layout receives the view state here; only the click listeners are wired.
        return binding
    }
}
