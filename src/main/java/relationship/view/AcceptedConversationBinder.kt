package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.AcceptedMemberViewState

/**
 * Status line, in the chat message layout: The member accepted the profile; right after the accept (the previous state was the accept prompt) the line says so.
 */
class AcceptedConversationBinder(private val justAccepted: Boolean) : BaseRelationshipViewManager.SceneFinder<AcceptedMemberViewState> {
    override fun find(context: Context, viewState: AcceptedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = if (justAccepted) "You accepted the Invitation. Start a conversation" else "Accepted Member. Start a conversation"
        return binding
    }
}
