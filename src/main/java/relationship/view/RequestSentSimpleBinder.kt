package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.InvitationSentState2

/**
 * Status line, in the chat message layout: A sent interest, as a plain status.
 */
class RequestSentSimpleBinder : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {
    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "Invitation Sent"
        return binding
    }
}
