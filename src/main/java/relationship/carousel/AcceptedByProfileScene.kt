/*
 * Inflates the shared carousel message layout with a line about the acceptance, worded with a
 * pronoun read from PreferenceManager; the message is the only value set on the layout.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.AccessViewState2

class AcceptedByProfileScene : SceneFinder<AccessViewState2> {
    override fun find(
        context: Context,
        viewState: AccessViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        return CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            // The value from PreferenceManager.getHeSheUpperCasePartner fills the string's format
            // argument, so the text follows what it returns when the card is inflated, not
            // anything in the view state.
            setMessage(context.getString(R.string.carousel_cta_event_accepted_by_profile, PreferenceManager.getHeSheUpperCasePartner(context)))
        }
    }
}
