/*
 * Inflates a plain call-to-action layout for an accept state and returns the binding with that
 * state set.
 */
package app.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.PlainCtaBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.AcceptState

class DefaultViewBinder : SceneFinder<AcceptState> {
    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {
        // sceneRoot only supplies layout parameters here; passing false leaves adding the view to
        // the caller.
        return PlainCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).run {
            this.viewState = viewState
            return this
        }
    }
}
