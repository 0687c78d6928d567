/*
 * Inflates the plain state layout and passes it the accepted state through its viewState variable.
 * Both handlers use it when an AcceptState asks for the simple view, and AcceptedStateHandler uses
 * it for every AcceptState.
 */
package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ViewStateBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState

class ViewStateViewFinder : BaseRelationshipViewManager.SceneFinder<AcceptState>{
    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = ViewStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        return binding
    }
}
