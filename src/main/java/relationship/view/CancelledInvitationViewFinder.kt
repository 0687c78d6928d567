/*
 * Inflates the chat message layout with the fixed text "Cancelled Invitation"; the state's
 * contents are not read.
 */
package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ChatMessageBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CancelledViewState

class CancelledInvitationViewFinder : BaseRelationshipViewManager.SceneFinder<CancelledViewState>{
    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated detached, with sceneRoot used only for layout parameters; the caller attaches
        // the view.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = "Cancelled Invitation"
        return binding
    }
}
