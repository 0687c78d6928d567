/*
 * Builds the card for an InvitationSentState2 in one of two sizes chosen by isMiniCard(), binding
 * the same state object to every state slot. Both sizes fill an expiry label from getExpiryText.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ExpiringMiniCardLayout
import databinding.ExpiringCardLayout
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.InvitationSentState2

class ExpiringCardScene(val male: Boolean)
    : SceneFinder<InvitationSentState2> {
    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Mini card: no profile state and no gender flag are set, so the male value only affects
        // the full card.
        if (viewState.isMiniCard()) {
            return ExpiringMiniCardLayout.inflate(
                LayoutInflater.from(context), sceneRoot, false
            ).apply {
                setViewState(viewState)
                setCtaState(viewState)
                setCardState(viewState)
                expiryText.run {
                    val expiry = getExpiryText(context, viewState)
                    text = expiry
                    // Hide the label but keep its space when there is nothing to show
                    visibility = if(expiry.isNotBlank()) View.VISIBLE else View.INVISIBLE
                }
            }
        }
        // This is reached only when isMiniCard() is false; the full layout also takes the state as
        // its profile state and takes the male flag.
        return ExpiringCardLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
            setProfileState(viewState)
            setCtaState(viewState)
            setCardState(viewState)
            setMale(male)
            expiryText.run {
                val expiry = getExpiryText(context, viewState)
                text = expiry
                // Same rule as the mini card: a blank result such as " " gives INVISIBLE, not
                // GONE, so the layout does not shift.
                visibility = if(expiry.isNotBlank()) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
