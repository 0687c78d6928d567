/*
 * Renders an accepted-member state through createBinding from SceneBinderDefaults. This class only
 * ties that state type to the scene finder.
 */
package relationship.scenes

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptedMemberViewState

class ProfileCardScene : BaseRelationshipViewManager.SceneFinder<AcceptedMemberViewState>, SceneBinderDefaults {

    override fun find(context: Context, viewState: AcceptedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {

        return createBinding(context, sceneRoot, viewState)
    }

}
