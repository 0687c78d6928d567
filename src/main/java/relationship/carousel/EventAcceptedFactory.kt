/*
 * Produces the accepted-event message card for an AcceptedMemberViewState, using the same string
 * as the AcceptedMemberChatViewState variant. find fills CarouselMessageLayout with that text
 * alone and returns it unattached. findCached defers to the shared default.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AcceptedMemberViewState

class EventAcceptedFactory : RelationshipViewFinders.ViewFinder<AcceptedMemberViewState> {

    /**
     * The return type is narrowed to CarouselMessageLayout, which Kotlin allows for an override,
     * so direct callers get the concrete binding.
     */
    override fun find(context: Context, viewState: AcceptedMemberViewState, sceneRoot: ViewGroup): CarouselMessageLayout {
        val binding = CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setMessage(context.getString(R.string.carousel_cta_event_accepted))
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: AcceptedMemberViewState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
