/*
 * Inflates the layout the base handler uses when an AcceptState does not ask for the simple view,
 * and gives the state to both binding variables.
 */
package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.AcceptedWithBinderBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState

class AcceptedWithBinderFinder : BaseRelationshipViewManager.SceneFinder<AcceptState>{
    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = AcceptedWithBinderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The binding declares two variables here, and both get the same state object.
        binding.setAcceptState(viewState)
        binding.viewState = viewState
        return binding
    }
}
