/*
 * Inflates the shared carousel message layout with the fixed invitation-sent text for an
 * InvitationSentState2, which CarouselStateHandler routes here; the message is the only value set
 * on the layout.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.InvitationSentState2

class InvitationSentScene : SceneFinder<InvitationSentState2> {
    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            // The string resource takes no format arguments, so the text does not change with the
            // state or the partner.
            setMessage(context.getString(R.string.carousel_cta_event_invitation_sent))
        }
    }
}
