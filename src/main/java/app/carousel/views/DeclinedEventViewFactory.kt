/*
 * Builds the carousel message scene for a declined invitation. find inflates
 * MessageCarouselBinding detached from sceneRoot and sets its message from
 * carousel_event_profile_declined, formatted with the upper-case he/she partner pronoun from
 * PreferenceManager; the view state is not read.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MessageCarouselBinding
import viewstate.DeclinedInvitationViewState
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

class DeclinedEventViewFactory : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationViewState>{

    override fun find(context: Context, viewState: DeclinedInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {

        val binding = MessageCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        binding.message = context.getString(R.string.carousel_event_profile_declined, PreferenceManager.getHeSheUpperCasePartner(context))

        return binding
    }
}
