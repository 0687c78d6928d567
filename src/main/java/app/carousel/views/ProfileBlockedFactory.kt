/*
 * Inflates the message carousel with the profile-blocked text. Its single format argument is an
 * upper-case he/she pronoun taken from preferences, and the passed view state isn't read.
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
import viewstate.ProfileBlockedViewState

class ProfileBlockedFactory : RelationshipViewFinders.ViewFinder<ProfileBlockedViewState> {

    override fun find(
        context: Context,
        viewState: ProfileBlockedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = MessageCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The pronoun is fetched at inflation, so later preference changes don't alter this
        // message.
        binding.message =
            context.getString(R.string.carousel_event_profile_blocked, PreferenceManager.getHeSheUpperCasePartner(context))
        return binding
    }

}
