/*
 * Shows the cancelled-invitation label by inflating EventCtaBinding and filling its text from a
 * string resource.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.CancelledInvitationViewState

class CancelledMemberCtaBinder :
    RelationshipViewFinders.ViewFinder<CancelledInvitationViewState> {

    override fun find(
        context: Context,
        viewState: CancelledInvitationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = EventCtaBinding.inflate(inflater, sceneRoot, false)
        // Resolved through the given context, so the label follows that context's locale and
        // configuration.
        binding.text = context.getString(R.string.cta_header_cancelled_member)
        return binding
    }
}
