/*
 * Chooses the layout for an invitation-sent state. If the state reports free access, it uses the
 * free-access binding; otherwise it uses the default binding, which receives isMale.
 */
package relationship.scenes

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.InvitationSentState2

class ContactScene(private val isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<InvitationSentState2>, SceneBinderDefaults {

    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {

        return if (viewState.isFreeAccess()) {
            createFreeAccessBinding(context, sceneRoot, viewState)
        } else {
            // isMale fills the same flag parameter that AccessTypeScene fills with its enabled
            // value.
            createDefaultBinding(context, sceneRoot, viewState, isMale)
        }
    }
}
