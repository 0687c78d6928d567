/*
 * Inflates the member-status layout for an accept state. The same state object is bound as both
 * the displayed data and the action handler, so actions in the layout call straight back into that
 * state.
 */
package relationship.scenes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.MemberStatusBinding
import viewstate.AcceptState

class MemberStatusScene : BaseRelationshipViewManager.SceneFinder<AcceptState> {

    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {

        val binding = MemberStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        binding.setViewState(viewState)
        binding.setActionHandler(viewState)

        return binding
    }
}
