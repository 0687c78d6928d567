/*
 * Shows the member-hidden label by inflating EventCtaBinding with text from a string resource; the
 * BasicViewState it receives is not used.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.BasicViewState

class HiddenMemberCtaBinder :
    RelationshipViewFinders.ViewFinder<BasicViewState> {

    override fun find(
        context: Context,
        viewState: BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = EventCtaBinding.inflate(inflater, sceneRoot, false)
        // Resolved through the given context, so it follows that context's locale and
        // configuration.
        binding.text = context.getString(R.string.cta_header_member_hidden)
        return binding
    }
}
