/*
 * Picks the layout for an accepted-member chat state. FREE_ACCESS gets the free-access binding
 * from SceneBinderDefaults; every other access type gets the default binding, built with the
 * constructor flag.
 */
package relationship.scenes

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptedMemberChatViewState

class AccessTypeScene(private val enabled: Boolean) : BaseRelationshipViewManager.SceneFinder<AcceptedMemberChatViewState>, SceneBinderDefaults {

    override fun find(context: Context, viewState: AcceptedMemberChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> createFreeAccessBinding(context, sceneRoot, viewState)
            else -> createDefaultBinding(context, sceneRoot, viewState, enabled)

        }
    }

}
