/*
 * Renders a pending-request state by handing it to createBinding from SceneBinderDefaults, with no
 * flags or extra setup of its own.
 */
package relationship.scenes

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AccessViewState2

class PendingRequestScene : BaseRelationshipViewManager.SceneFinder<AccessViewState2>, SceneBinderDefaults {

    override fun find(context: Context, viewState: AccessViewState2, sceneRoot: ViewGroup): ViewDataBinding {

        return createBinding(context, sceneRoot, viewState)
    }

}
