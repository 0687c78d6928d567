/*
 * Builds the status line for an accepted member and picks one of three texts from the chat-access
 * flag and the state's access type.
 */
package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ChatStatusBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptedMemberViewState

class AcceptedChatViewFinder(private val hasChatAccess: Boolean) :
    BaseRelationshipViewManager.SceneFinder<AcceptedMemberViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                // The flag wins: when it is set, the text ends with an exclamation mark whatever
                // the type. Without it, FREE_ACCESS gives the same words without the mark, and any
                // other type gives only "Accepted Member."
                statusText = when {
                    hasChatAccess -> "Accepted Member. Start Chatting!"
                    viewState.accessType == AccessType.FREE_ACCESS -> "Accepted Member. Start Chatting"
                    else -> "Accepted Member."
                }
            }
    }
}
