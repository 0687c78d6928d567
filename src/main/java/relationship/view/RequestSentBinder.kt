package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.InvitationSentState

/**
 * Status line, in the chat message layout: The member reminded the profile of the interest.
 */
class RequestSentBinder : BaseRelationshipViewManager.SceneFinder<InvitationSentState> {
    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "Reminder Sent"
        return binding
    }
}
