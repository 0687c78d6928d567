/*
 * Builds the expired-event connect card for an AcceptState. find inflates
 * ExpiredEventConnectLayout unattached, sets its message from a string resource and binds the view
 * state so the layout's binding expressions can read it. findCached defers to the shared default
 * with this factory.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiredEventConnectLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AcceptState

class ExpiredEventConnectSceneFactory: RelationshipViewFinders.ViewFinder<AcceptState> {

    /**
     * Returns the concrete ExpiredEventConnectLayout, which is narrower than the interface's
     * ViewDataBinding.
     */
    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ExpiredEventConnectLayout {
        val binding = ExpiredEventConnectLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setMessage(context.getString(R.string.carousel_cta_expired_event_connect))
        binding.setViewState(viewState)
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: AcceptState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
