/*
 * Shows the declined-invitation label by inflating EventCtaBinding and filling its text from a
 * string resource; the view state is accepted but never read.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.DeclinedInvitationDetailViewState

class DeclinedMemberCtaBinder(isEnabled: Boolean) :
    RelationshipViewFinders.ViewFinder<DeclinedInvitationDetailViewState> {

    override fun find(
        context: Context,
        viewState: DeclinedInvitationDetailViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = EventCtaBinding.inflate(inflater, sceneRoot, false)
        // Looked up through the given context, so the text follows that context's locale.
        binding.text = context.getString(R.string.cta_header_declined_member)
        return binding
    }
}
