package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.AccessViewState

/**
 * Status line, in the chat message layout: A member not contacted yet: the state's own CTA text, else a prompt to connect.
 */
class AccessViewFinder2 : BaseRelationshipViewManager.SceneFinder<AccessViewState> {
    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = viewState.ctaText.ifEmpty { "Connect to start a conversation" }
        return binding
    }
}
