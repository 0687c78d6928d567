/*
 * Inflates the simple CTA layout for a current-member state without attaching it to sceneRoot, and
 * binds the state to it.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.SimpleCtaLayoutBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CurrentMemberState

class SimpleCtaSceneFinder : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {
    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // No branching: every CurrentMemberState gets this same layout.
        return SimpleCtaLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
            it.viewState = viewState
        }
    }
}
