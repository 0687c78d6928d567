/*
 * Inflates the declined-invitation detail layout under the scene root without attaching it. It
 * binds the given view state to the layout and hands the binding back so the caller controls when
 * the view is attached.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.DeclinedDetailBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.DeclinedInvitationDetailViewState

class InflatingSceneFactory(showPAButton: Boolean) : SceneFinder<DeclinedInvitationDetailViewState> {

    override fun find(
        context: Context,
        viewState: DeclinedInvitationDetailViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return DeclinedDetailBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                setViewState(viewState)
            }
    }
}
