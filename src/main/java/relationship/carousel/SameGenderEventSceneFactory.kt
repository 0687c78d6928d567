/*
 * Shows the same-gender message card for a SameGenderViewState. find inflates
 * CarouselMessageLayout unattached and sets a fixed string, so the view state does not change the
 * text. findCached hands this factory and the same arguments to the shared default.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.SameGenderViewState

class SameGenderEventSceneFactory : RelationshipViewFinders.ViewFinder<SameGenderViewState> {

    override fun find(context: Context, viewState: SameGenderViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setMessage(context.getString(R.string.carousel_event_same_gender))
        return binding
    }

    override fun findCached(
        context: Context,
        viewState: SameGenderViewState,
        group: ViewGroup
    ): ViewDataBinding {
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
