/*
 * Inflates the cancelled-invitation layout with the scene root as parent but not attached to it.
 * It binds the given view state and returns the binding, so the caller decides when to add the
 * view.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CancelledInvitationBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.CancelledInvitationViewState

class BasicSceneFactory : SceneFinder<CancelledInvitationViewState> {

    override fun find(
        context: Context,
        viewState: CancelledInvitationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return CancelledInvitationBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                setViewState(viewState)
            }
    }
}
