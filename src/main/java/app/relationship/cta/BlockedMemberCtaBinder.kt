/*
 * Shows a fixed event label for a blocked member by inflating EventCtaBinding; the view state is
 * accepted but not read.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.BlockedMemberViewState

class BlockedMemberCtaBinder(isEnabled: Boolean) :
    RelationshipViewFinders.ViewFinder<BlockedMemberViewState> {

    override fun find(
        context: Context,
        viewState: BlockedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = EventCtaBinding.inflate(inflater, sceneRoot, false)
        // A literal rather than a string resource, so this label stays the same whatever the
        // device locale.
        binding.text = "Blocked Member"
        return binding
    }
}
