/*
 * Inflates the active call-to-action layout for an AccessViewState2 and returns the binding with
 * its view state set and the active flag on.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ActiveCtaBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AccessViewState2

class ActiveStateSceneFinder : BaseRelationshipViewManager.SceneFinder<AccessViewState2> {

    override fun find(context: Context, viewState: AccessViewState2, sceneRoot: ViewGroup): ViewDataBinding {
        // Passing false keeps the view out of sceneRoot, so attaching it is left to whoever
        // receives the binding.
        val binding = ActiveCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        binding.active = true
        return binding
    }

}
