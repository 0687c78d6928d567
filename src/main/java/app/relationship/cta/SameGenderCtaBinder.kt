/*
 * Shows a fixed same-gender label by inflating EventCtaBinding; the view state it receives is not
 * read.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.SameGenderViewState

class SameGenderCtaBinder : RelationshipViewFinders.ViewFinder<SameGenderViewState> {
    override fun find(
        context: Context,
        viewState: SameGenderViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = EventCtaBinding.inflate(inflater, sceneRoot, false)
        // A literal rather than a resource, so it is not localized.
        binding.text = "Same Gender"
        return binding
    }
}
