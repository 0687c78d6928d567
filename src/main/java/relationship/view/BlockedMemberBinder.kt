package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.BlockedMemberViewState

/**
 * Status line, in the chat status layout: The member blocked the profile.
 */
class BlockedMemberBinder : BaseRelationshipViewManager.SceneFinder<BlockedMemberViewState> {
    override fun find(context: Context, viewState: BlockedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "You have Blocked this Member."
        return binding
    }
}
