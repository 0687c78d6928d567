/*
 * Inflates the simple profile layout for a declined invitation's detail state without attaching it
 * to sceneRoot, and binds that state to it; there is a single layout and no branching.
 */
package relationship.layout.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.SimpleProfileBinding
import viewstate.DeclinedInvitationDetailViewState

class SimpleLayoutBinder(
    isUserMale: Boolean
) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationDetailViewState> {

    override fun find(
        context: Context, viewState: DeclinedInvitationDetailViewState, sceneRoot: ViewGroup
    ): ViewDataBinding {
        return SimpleProfileBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }
    }

    override fun findCached(
        context: Context, viewState: DeclinedInvitationDetailViewState, sceneRoot: ViewGroup
    ): ViewDataBinding? {
        // Defers to the inherited findCached; no binding is cached in this class.
        return super.findCached(context, viewState, sceneRoot)
    }
}
