/*
 * Inflates the message carousel and sets the hidden-member text from resources. The string takes
 * no format arguments and ignores the passed view state.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MessageCarouselBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.BasicViewState

class MemberHiddenFactory : RelationshipViewFinders.ViewFinder<BasicViewState> {

    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = MessageCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Resolved against the context's resources, so it follows that context's locale.
        binding.message = context.getString(R.string.carousel_event_member_hidden)
        return binding
    }

}
