/*
 * Builds the event-style call-to-action for a cancelled relationship, showing a fixed message with
 * no click handling.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.EventCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CancelledViewState

class EventCancelledSceneFinder(isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<CancelledViewState> {

    override fun find(context: Context, viewState: CancelledViewState,  sceneRoot: ViewGroup): ViewDataBinding {
        val binding = EventCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The message is formatted with the partner pronoun read from PreferenceManager, so its
        // wording depends on stored preferences; the view state is not read.
        binding.text = context.getString(R.string.carousel_event_profile_cancelled,
            PreferenceManager.getHeSheUpperCasePartner(context))
        return binding
    }

}
