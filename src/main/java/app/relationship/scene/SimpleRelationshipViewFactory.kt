/*
 * Inflates an accept card for any AcceptState, binds the state into it, and returns it unattached
 * to sceneRoot. Unlike the other scene finders here, it never branches and adds no click handlers.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.AcceptCardBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState

class SimpleRelationshipViewFactory : BaseRelationshipViewManager.SceneFinder<AcceptState> {

    override fun find(
        context: Context,
        viewState: AcceptState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = AcceptCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setViewState(viewState)

        return binding
    }
}
