/*
 * Inflates the chat status layout for an accessed state and picks its text from the access type
 * alone.
 */
package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ChatStatusBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AccessViewState2

class AcceptedViewFinder : BaseRelationshipViewManager.SceneFinder<AccessViewState2>{
    override fun find(context: Context, viewState: AccessViewState2, sceneRoot: ViewGroup): ViewDataBinding {
        // Passing false leaves the view detached: sceneRoot only supplies layout parameters, and
        // the caller attaches it.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Only FREE_ACCESS gets the invitation to chat; every other access type gets the bare
        // "Accepted Member."
        if(viewState.accessType == AccessType.FREE_ACCESS) {
            binding.statusText = "Accepted Member. Start Chatting!"
        }
        else {
            binding.statusText ="Accepted Member."
        }
        return binding
    }
}
