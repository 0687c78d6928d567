/*
 * Inflates the default profile layout for any BasicViewState and binds the state into it. There is
 * no branching and no click wiring, and the binding comes back unattached to sceneRoot.
 */
package app.matches

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import databinding.DefaultProfileBinding

import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

import viewstate.BasicViewState

class ViewStateSceneFinder : BaseRelationshipViewManager.SceneFinder<BasicViewState> {
    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = DefaultProfileBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setViewState(viewState)
        return binding
    }
}
