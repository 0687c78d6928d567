/*
 * Shows the profile-declined message card for a DeclinedInvitationViewState. find inflates
 * CarouselMessageLayout unattached and formats carousel_event_profile_declined with a capitalised
 * pronoun from PreferenceManager. findCached defers to the shared default with this factory.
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
import viewstate.DeclinedInvitationViewState

class ProfileDeclinedSceneFactory(isMale : Boolean) : RelationshipViewFinders.ViewFinder<DeclinedInvitationViewState> {

    override fun find(context: Context, viewState: DeclinedInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Only the pronoun varies. It is read from preferences through the context, and nothing
        // from viewState enters the text.
        binding.setMessage(context.getString(R.string.carousel_event_profile_declined, PreferenceManager.getHeSheUpperCasePartner(context)))
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: DeclinedInvitationViewState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
