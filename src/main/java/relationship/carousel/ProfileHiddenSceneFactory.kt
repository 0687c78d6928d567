/*
 * Shows the profile-hidden message card for a HiddenMemberState. find formats
 * carousel_event_profile_hidden with two pronouns from PreferenceManager and places the text in
 * CarouselMessageLayout, returned unattached. findCached defers to the shared default with this
 * factory.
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
import viewstate.HiddenMemberState

class ProfileHiddenSceneFactory(isMale : Boolean) : RelationshipViewFinders.ViewFinder<HiddenMemberState> {

    override fun find(context: Context, viewState: HiddenMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Argument order matters: the capitalised subject pronoun fills the first placeholder and
        // the possessive one fills the second, unless the resource uses explicit positions.
        binding.setMessage(context.getString(R.string.carousel_event_profile_hidden,
            PreferenceManager.getHeSheUpperCasePartner(context),
            PreferenceManager.getHisHerPartner(context)))
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: HiddenMemberState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
