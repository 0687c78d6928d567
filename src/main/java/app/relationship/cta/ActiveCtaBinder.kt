/*
 * Builds the call-to-action row for an accepted member by inflating ActiveCtaBinding, handing it
 * the view state and marking it active.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ActiveCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AcceptedMemberViewState

class ActiveCtaBinder: RelationshipViewFinders.ViewFinder<AcceptedMemberViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedMemberViewState,
        sceneRoot: ViewGroup
    ): ActiveCtaBinding {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so sceneRoot only supplies layout params; the caller has to add
        // binding.root to a parent itself.
        val binding = ActiveCtaBinding.inflate(inflater,sceneRoot,false)
        binding.viewState = viewState
        binding.active = true
        return binding
    }
}
