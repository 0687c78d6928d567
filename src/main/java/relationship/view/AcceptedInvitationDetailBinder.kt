package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.DeclinedInvitationDetailViewState

/**
 * Status line, in the chat message layout: The member declined the profile's interest, which can still be accepted.
 */
class AcceptedInvitationDetailBinder : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationDetailViewState> {
    override fun find(context: Context, viewState: DeclinedInvitationDetailViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "You declined the Invitation. You can still accept it"
        return binding
    }
}
