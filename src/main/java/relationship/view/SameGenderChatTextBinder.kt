package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.SameGenderViewState

/**
 * Status line, in the chat message layout: A profile of the member's own gender: no interest can be sent.
 */
class SameGenderChatTextBinder : BaseRelationshipViewManager.SceneFinder<SameGenderViewState> {
    override fun find(context: Context, viewState: SameGenderViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "You cannot connect with a member of the same gender"
        return binding
    }
}
