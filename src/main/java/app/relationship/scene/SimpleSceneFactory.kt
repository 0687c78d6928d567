/*
 * Inflates the basic detail layout with the scene root as parent for layout parameters but without
 * attaching it. It binds the given view state and returns the binding.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.BasicDetailBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.BasicViewState

class SimpleSceneFactory : SceneFinder<BasicViewState> {

    override fun find(
        context: Context,
        viewState: BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return BasicDetailBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                setViewState(viewState)
            }
    }
}
