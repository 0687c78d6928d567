/*
 * Builds the event-style call-to-action for a declined invitation. It inflates the layout without
 * attaching it to sceneRoot and sets only its text.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.DeclinedInvitationViewState

class EventDeclinedSceneFinder(isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationViewState> {
    override fun find(
        context: Context,
        viewState: DeclinedInvitationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = EventCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The pronoun argument comes from PreferenceManager through the context, so viewState does
        // not affect the wording.
        binding.text = context.getString(R.string.carousel_event_profile_declined,
            PreferenceManager.getHeSheUpperCasePartner(context))
        return binding
    }

}
