/*
 * Supplies the expired-CTA scene for an InvitationSentState2 by inflating its binding and
 * attaching the view state.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import databinding.ExpiredCtaBinding
import viewstate.InvitationSentState2

class ExpiredCtaViewFinder : SceneFinder<InvitationSentState2> {
    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToRoot is false, so the inflated view only takes sceneRoot's layout params, and
        // the caller decides when it enters the hierarchy.
        return ExpiredCtaBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply { setViewState(viewState) }
    }
}
