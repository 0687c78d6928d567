/*
 * Builds the carousel message scene for a hidden member. find inflates MessageCarouselBinding
 * detached from sceneRoot and fills its message from carousel_event_profile_hidden with two
 * arguments in order: the upper-case he/she pronoun, then the his/her partner pronoun, both from
 * PreferenceManager. The view state is not read.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MessageCarouselBinding
import viewstate.HiddenMemberState
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

class HiddenEventViewFactory : BaseRelationshipViewManager.SceneFinder<HiddenMemberState>{

    override fun find(context: Context, viewState: HiddenMemberState, sceneRoot: ViewGroup): ViewDataBinding {

        val binding = MessageCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        binding.message = context.getString(R.string.carousel_event_profile_hidden,PreferenceManager.getHeSheUpperCasePartner(context),
                PreferenceManager.getHisHerPartner(context))

        return binding
    }
}
