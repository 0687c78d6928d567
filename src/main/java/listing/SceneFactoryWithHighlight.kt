/*
 * Inflates the same WhatsApp call-to-action layout for a current-member state. The state is bound
 * as view state, handler and model. highlight, chosen by the caller from the previous state, adds
 * the WhatsApp view animation.
 */
package listing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.WhatsappCtaBinding
import relationship.layout.factory.animateWhatsappViews
import viewstate.CurrentMemberState

class SceneFactoryWithHighlight(
    private val highlight: Boolean
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {
    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The view is not attached to sceneRoot; the caller places it.
        val binding = WhatsappCtaBinding.inflate(LayoutInflater.from(context),sceneRoot,false)
        binding.setViewState(viewState)
        binding.setHandler(viewState)
        binding.setModel(viewState)
        if (highlight) {
            binding.animateWhatsappViews()
        }
        return binding
    }
}
