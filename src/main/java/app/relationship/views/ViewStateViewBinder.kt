/*
 * Inflates the view-state layout for a cached view state and returns the binding with that state
 * set. The view stays unattached to the scene root, so the caller decides where it goes.
 */
package app.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ViewStateBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.CachedViewState

class ViewStateViewBinder : SceneFinder<CachedViewState> {
    override fun find(context: Context, viewState: CachedViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = ViewStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        return binding
    }
}
