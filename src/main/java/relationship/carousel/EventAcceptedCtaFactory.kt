/*
 * Shows a fixed accepted-event message on the carousel for an AcceptedMemberChatViewState, using
 * the shared CarouselMessageLayout. find inflates the layout unattached and sets only the message
 * text, so the same string appears whatever the view state holds. findCached hands this factory
 * and its arguments to the shared default.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AcceptedMemberChatViewState

class EventAcceptedCtaFactory : RelationshipViewFinders.ViewFinder<AcceptedMemberChatViewState> {

    override fun find(context: Context, viewState: AcceptedMemberChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setMessage(context.getString(R.string.carousel_cta_event_accepted))
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: AcceptedMemberChatViewState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
