/*
 * Builds the expiring profile card for a CurrentMemberState. find inflates ExpiringCardLayout
 * unattached and feeds the same state object into four binding variables, plus the male flag. It
 * then sets the expiry line directly from getExpiringText, which is computed from expiryState and
 * expiryDaysLeft. findCached defers to the shared default.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringCardLayout
import app.relationship.scene.getExpiringText
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.CurrentMemberState

class ExpiringSceneFactory(val male : Boolean) : RelationshipViewFinders.ViewFinder<CurrentMemberState> {

    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = ExpiringCardLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setCardState(viewState)
        binding.setProfileState(viewState)
        binding.setCtaState(viewState)
        binding.setPartnerState(viewState)
        binding.setMale(male)
        getExpiringText(context, viewState.expiryState, viewState.expiryDaysLeft).run{
            binding.expiryText.text = this
            // Blank text hides the line with INVISIBLE rather than GONE, so the line still takes
            // up its space and the card layout does not shift.
            binding.expiryText.visibility = if (this.isBlank()) View.INVISIBLE else View.VISIBLE
        }
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: CurrentMemberState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
