package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.BasicViewState

/**
 * Status line, in the chat message layout: The member's own profile is hidden, so the profile cannot be contacted.
 */
class BasicViewFinder2 : BaseRelationshipViewManager.SceneFinder<BasicViewState> {
    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "Your profile is hidden"
        return binding
    }
}
