/*
 * Shows the member-blocked message card for a BlockedMemberViewState. find inflates
 * CarouselMessageLayout unattached, formats carousel_event_member_blocked with a pronoun from
 * PreferenceManager, and returns the binding. findCached defers to the shared default.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.BlockedMemberViewState

class MemberBlockedSceneFactory(isMale : Boolean) : RelationshipViewFinders.ViewFinder<BlockedMemberViewState> {

    override fun find(context: Context, viewState: BlockedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The pronoun comes from the partner preference read through the context, not from
        // viewState, so two blocked members produce the same text.
        binding.setMessage(context.getString(R.string.carousel_event_member_blocked, PreferenceManager.getHimHerPartner(context)))
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: BlockedMemberViewState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
