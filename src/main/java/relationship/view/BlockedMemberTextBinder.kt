package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.BlockedMemberViewState

/**
 * Status line, in the chat message layout: The member blocked the profile.
 */
class BlockedMemberTextBinder : BaseRelationshipViewManager.SceneFinder<BlockedMemberViewState> {
    override fun find(context: Context, viewState: BlockedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "You have Blocked this Member"
        return binding
    }
}
