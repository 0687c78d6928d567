package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.DeclinedInvitationDetailViewState

/**
 * Status line, in the chat status layout: The member declined the profile's interest, which can still be accepted.
 */
class DeclinedInvitationDetailBinder : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationDetailViewState> {
    override fun find(context: Context, viewState: DeclinedInvitationDetailViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "You declined the Invitation."
        return binding
    }
}
