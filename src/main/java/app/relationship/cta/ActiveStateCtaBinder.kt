/*
 * Inflates the same ActiveCtaBinding layout for an accepted member's chat state, binds the view
 * state and flags it active, then returns it as a plain ViewDataBinding.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ActiveCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AcceptedMemberChatViewState

class ActiveStateCtaBinder : RelationshipViewFinders.ViewFinder<AcceptedMemberChatViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedMemberChatViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = ActiveCtaBinding.inflate(inflater,sceneRoot,false)
        binding.viewState = viewState
        // WhatsappCtaBinder sets active to false on this same layout, so this flag is what
        // separates the two appearances.
        binding.active = true
        return binding
    }
}
