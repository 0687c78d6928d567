/*
 * Inflates the shared carousel message layout with a member-declined message for a
 * DeclinedInvitationDetailViewState, which CarouselStateHandler sends here along with the result
 * of isMale().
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
import viewstate.DeclinedInvitationDetailViewState

class MemberDeclinedScene(private val male: Boolean)
    : SceneFinder<DeclinedInvitationDetailViewState> {
    override fun find(
        context: Context,
        viewState: DeclinedInvitationDetailViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            // The value from PreferenceManager.getHimHerPartner is read when the card is inflated
            // and passed as the string's format argument, rather than being taken from the view
            // state.
            setMessage(context.getString(R.string.carousel_cta_event_member_declined, PreferenceManager.getHimHerPartner(context)))
        }
    }
}
