/*
 * Inflates the shared carousel message layout with a profile-cancelled message for a
 * CancelledViewState, which CarouselStateHandler sends here along with the result of isMale().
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
import viewstate.CancelledViewState

class ProfileCancelledScene(private val male: Boolean)
    : SceneFinder<CancelledViewState> {
    override fun find(
        context: Context,
        viewState: CancelledViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        return CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            // The partner wording comes from PreferenceManager.getHeSheUpperCasePartner as the
            // format argument, read when the card is inflated rather than taken from the view
            // state.
            setMessage(context.getString(R.string.carousel_event_profile_cancelled, PreferenceManager.getHeSheUpperCasePartner(context)))
        }
    }
}
