package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.InvitationSentState2

/**
 * Status line, in the chat status layout: A sent interest, as a plain status.
 */
class InvitationSentSimpleBinder : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {
    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "Invitation Sent."
        return binding
    }
}
