package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.InvitationSentState

/**
 * Status line, in the chat status layout: The member reminded the profile of the interest.
 */
class InvitationSentBinder : BaseRelationshipViewManager.SceneFinder<InvitationSentState> {
    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "Reminder Sent."
        return binding
    }
}
