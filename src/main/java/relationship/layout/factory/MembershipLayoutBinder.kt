/*
 * Chooses between two call-consultant layouts by the state's useAltCta flag and binds the same
 * invitation state to every state variable the chosen layout takes. The alternate layout gets no
 * WhatsApp state and no tip flag. In both layouts, showTip decides whether the matching animate
 * call runs right after binding. Each find call inflates a new binding, and findCached defers to
 * the inherited implementation.
 */
package relationship.layout.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.CallConsultantAltCtaBinding
import databinding.CallConsultantCtaBinding
import viewstate.InvitationSentState2

class MembershipLayoutBinder(
    val showTipEnabled: Boolean,
    private val showTip: Boolean,
) : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {

    override fun find(
        context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup
    ): ViewDataBinding {
        return if (viewState.useAltCta()) {
            CallConsultantAltCtaBinding.inflate(
                LayoutInflater.from(context), sceneRoot, false
            ).apply {
                setViewState(viewState)
                setCallConsultantState(viewState)
                setContactState(viewState)
                if (showTip) animateViewContactViews()
            }
        } else {
            CallConsultantCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
                setCallConsultantState(viewState)
                setWhatsappState(viewState)
                setContactState(viewState)
                // Passed through unchanged from the constructor; it is separate from showTip,
                // which only gates the animation.
                setTipEnabled(showTipEnabled)
                if (showTip) animateCallConsultantViews()
            }
        }
    }

    override fun findCached(
        context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup
    ): ViewDataBinding? = super.findCached(context, viewState, sceneRoot)
}
