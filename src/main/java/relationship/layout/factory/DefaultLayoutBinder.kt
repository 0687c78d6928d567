/*
 * Inflates the single default profile layout without attaching it to sceneRoot and binds the given
 * basic state to it; there is no branching, and each find call inflates a fresh binding.
 */
package relationship.layout.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.DefaultProfileBinding
import viewstate.BasicViewState

class DefaultLayoutBinder : BaseRelationshipViewManager.SceneFinder<BasicViewState> {

    override fun find(
        context: Context, viewState: BasicViewState, sceneRoot: ViewGroup
    ): ViewDataBinding = DefaultProfileBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
        setViewState(viewState)
    }

    override fun findCached(
        context: Context, viewState: BasicViewState, sceneRoot: ViewGroup
    ): ViewDataBinding? {
        // Uses the inherited findCached; this class holds no cache of its own.
        return super.findCached(context, viewState, sceneRoot)
    }
}
