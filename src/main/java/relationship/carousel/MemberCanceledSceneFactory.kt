/*
 * Shows the member-cancelled message card for a CancelledInvitationViewState. find inflates
 * CarouselMessageLayout without attaching it and sets one fixed string, so the text is the same
 * whatever the view state holds. findCached hands this factory and its arguments to the shared
 * default.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.CancelledInvitationViewState

class MemberCanceledSceneFactory : RelationshipViewFinders.ViewFinder<CancelledInvitationViewState> {

    override fun find(context: Context, viewState: CancelledInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        // No view state is bound to this layout, so only the message text is filled in.
        binding.setMessage(context.getString(R.string.carousel_cta_event_member_canceled))
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: CancelledInvitationViewState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
