package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.AcceptedMemberChatViewState

/**
 * Status line, in the chat status layout: Accepted, with chat open between the two.
 */
class AcceptedChattingBinder : BaseRelationshipViewManager.SceneFinder<AcceptedMemberChatViewState> {
    override fun find(context: Context, viewState: AcceptedMemberChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "Accepted Member. Continue Chatting!"
        return binding
    }
}
