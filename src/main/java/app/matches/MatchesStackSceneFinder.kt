/*
 * Inflates the matches-stack card for an AcceptState, wires its Connect and Ignore buttons to an
 * optional listener, and binds the state into the layout. The binding is returned unattached to
 * sceneRoot, so the caller must place its root in the scene. Taps are reported as
 * InternalStackCardAction values, and a null listener drops them through the safe call.
 */
package app.matches

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import bindings.StackCardBinding
import bindings.StackCardConnectBinding

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

import viewstate.AcceptState

class MatchesStackSceneFinder(private val actionListener: ((InternalStackCardAction) -> Unit)?) :
    BaseRelationshipViewManager.SceneFinder<AcceptState> {
    override fun find(
        context: Context,
        viewState: AcceptState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding: ViewDataBinding
        // viewState.isPaidAccess() picks StackCardConnectBinding or StackCardBinding. Both get the same
        // handlers and the same view state.
        if (viewState.isPaidAccess()) {
            binding = StackCardConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
            binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
            // setViewState must be called inside each branch, because only there is binding
            // smart-cast to the generated class that declares it. After the if, binding is just a
            // ViewDataBinding, so the call cannot be hoisted.
            binding.setViewState(viewState)
        } else {
            binding = StackCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.connectButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.CONNECT) }
            binding.ignoreButton.setOnClickListener { actionListener?.invoke(InternalStackCardAction.IGNORE) }
            binding.setViewState(viewState)
        }
        return binding
    }
}
