/*
 * Inflates the message carousel with a fixed member-declined message. A partner pronoun read from
 * preferences fills the string's format argument, and the text doesn't depend on the passed view
 * state.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MessageCarouselBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.DeclinedInvitationDetailViewState

class MemberDeclinedFactory : RelationshipViewFinders.ViewFinder<DeclinedInvitationDetailViewState> {

    override fun find(
        context: Context,
        viewState: DeclinedInvitationDetailViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = MessageCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The pronoun is read once here, so the message keeps that value even if the preference
        // changes after inflation.
        binding.message = context.getString(R.string.carousel_cta_event_member_declined, PreferenceManager.getHimHerPartner(context))
        return binding
    }

}
