/*
 * Inflates the message carousel with the profile-cancelled text. Its format argument is filled
 * with the upper-case partner pronoun from preferences, and the passed view state is left unused.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MessageCarouselBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.CancelledViewState

class ProfileCancelledFactory : RelationshipViewFinders.ViewFinder<CancelledViewState> {

    override fun find(
        context: Context,
        viewState: CancelledViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = MessageCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The string is built once here, so the shown text stays fixed for this view.
        binding.message =
            context.getString(R.string.carousel_event_profile_cancelled, PreferenceManager.getHeSheUpperCasePartner(context))
        return binding
    }

}
