/*
 * Builds the event-style call-to-action for a hidden member, showing a fixed header string.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.HiddenMemberState

class HiddenMemberSceneFinder(isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<HiddenMemberState> {

    override fun find(context: Context, viewState: HiddenMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated with attachToParent false, so nothing here adds it to sceneRoot. No click
        // listener is set, so the scene is display-only.
        val binding = EventCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.text = context.getString(R.string.cta_header_hidden_member)
        return binding
    }

}
