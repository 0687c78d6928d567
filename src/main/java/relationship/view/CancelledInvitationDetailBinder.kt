package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.CancelledInvitationViewState

/**
 * Status line, in the chat message layout: The member cancelled the interest that they had sent.
 */
class CancelledInvitationDetailBinder : BaseRelationshipViewManager.SceneFinder<CancelledInvitationViewState> {
    override fun find(context: Context, viewState: CancelledInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "You cancelled your Invitation"
        return binding
    }
}
