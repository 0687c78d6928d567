package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.CurrentMemberState

/**
 * Status line, in the chat message layout: The member's interest is sent and awaits a reply.
 */
class PendingRequestSentBinder : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {
    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "Invitation Sent. Awaiting response"
        return binding
    }
}
