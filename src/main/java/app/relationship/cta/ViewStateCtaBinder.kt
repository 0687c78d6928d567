/*
 * Inflates ViewStateBinding for a sent invitation and binds the view state to it, leaving the rest
 * of the display to the layout's data binding.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ViewStateBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.InvitationSentState2

class ViewStateCtaBinder: RelationshipViewFinders.ViewFinder<InvitationSentState2> {
    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        // Not attached to sceneRoot; the caller adds the returned root view.
        val binding = ViewStateBinding.inflate(inflater, sceneRoot, false)
        binding.viewState = viewState
        return binding
    }
}
