/*
 * Builds the simpler expiring card for an InvitationSentState. find inflates ExpiringSimpleLayout
 * unattached and binds the same state as the view, invitation and CTA state. It then writes the
 * expiry text from getExpiringText. Unlike the CurrentMemberState card, no male flag is passed to
 * the binding. findCached defers to the shared default with this factory.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringSimpleLayout
import app.relationship.scene.getExpiringText
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.InvitationSentState

class ExpiringSimpleSceneFactory(isMale : Boolean) : RelationshipViewFinders.ViewFinder<InvitationSentState> {

    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = ExpiringSimpleLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setViewState(viewState)
        binding.setInvitationState(viewState)
        binding.setCtaState(viewState)
        // Text that is empty or only whitespace leaves the view invisible but still laid out.
        getExpiringText(context, viewState.expiryState, viewState.expiryDaysLeft).run{
            binding.expiryText.text = this
            binding.expiryText.visibility = if (this.isBlank()) View.INVISIBLE else View.VISIBLE
        }
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: InvitationSentState,
        group: ViewGroup
    ): ViewDataBinding {

        return  RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
