/*
 * Inflates the chat message layout with one fixed line for an accepted member. The access type
 * that AcceptedViewFinder reads for this same state type is ignored here.
 */
package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ChatMessageBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AccessViewState2

class ConversationStartedViewFinder : BaseRelationshipViewManager.SceneFinder<AccessViewState2>{
    override fun find(context: Context, viewState: AccessViewState2, sceneRoot: ViewGroup): ViewDataBinding {
        return ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                messageText = "Accepted Member. Start a conversation"
            }
    }
}
