package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.DeclinedInvitationViewState

/**
 * Status line, in the chat status layout: The profile declined the member's interest.
 */
class DeclinedInvitationBinder : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationViewState> {
    override fun find(context: Context, viewState: DeclinedInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "Declined your Invitation."
        return binding
    }
}
