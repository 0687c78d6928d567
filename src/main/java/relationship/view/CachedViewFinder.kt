package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.CachedViewState

/**
 * Status line, in the chat status layout: A connect the member made offline, waiting to be sent.
 */
class CachedViewFinder : BaseRelationshipViewManager.SceneFinder<CachedViewState> {
    override fun find(context: Context, viewState: CachedViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "Connecting."
        return binding
    }
}
