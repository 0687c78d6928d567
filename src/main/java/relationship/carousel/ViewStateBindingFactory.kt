/*
 * Builds the expired-member card for an ExpiredMemberViewState. find inflates ExpiredMemberLayout
 * without attaching it to sceneRoot and binds the view state, setting no view directly. findCached
 * defers to the shared default with this factory, which it passes in.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiredMemberLayout
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.ExpiredMemberViewState

class ViewStateBindingFactory: RelationshipViewFinders.ViewFinder<ExpiredMemberViewState> {

    override fun find(context: Context, viewState: ExpiredMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = ExpiredMemberLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setViewState(viewState)
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: ExpiredMemberViewState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
