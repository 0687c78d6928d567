/*
 * Picks a premium or standard expiring-member layout from viewState.isPremium and inflates it
 * under the scene root without attaching it. It then passes the same view state object to each
 * state variable set on that binding. The constructor's premium flag is separate from
 * viewState.isPremium: it only affects caption text and the standard layout's premium variable.
 * Both branches finish the same way, filling the expiry text and showing or hiding it.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import databinding.ExpiringMemberPremiumBinding
import databinding.ExpiringMemberStandardBinding
import com.zalvara.android.ui.inbox.expiring.cta.getCaptionForPremiumUsers
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.InvitationSentState2

class ExpiringPremiumSceneFactory(
    val premium: Boolean
) : SceneFinder<InvitationSentState2> {

    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return if (viewState.isPremium) {
            ExpiringMemberPremiumBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .apply {
                    setViewState(viewState)
                    setExpiryState(viewState)
                    setActionState(viewState)

                    tvCaption.text = getCaptionForPremiumUsers(context, premium)
                    val expiringText = getExpiringText(
                        context,
                        viewState.expiryState,
                        viewState.expiryDaysLeft
                    )

                    expiryText.text = expiringText
                    // isVisible false sets the view to GONE, so a blank expiry string takes no
                    // layout space and any non-blank string is shown.
                    expiryText.isVisible = expiringText.isNotBlank()
                }
        } else {
            ExpiringMemberStandardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .apply {
                    setViewState(viewState)
                    setProfileState(viewState)
                    setChatState(viewState)
                    setExpiryState(viewState)

                    setIsPremium(premium)
                    // This subcaption depends on the constructor's premium flag, not on anything
                    // in viewState.
                    tvAcceptedChatSubcaption.text = getContactDirectlyText(context, premium)
                    val expiringText = getExpiringText(
                        context,
                        viewState.expiryState,
                        viewState.expiryDaysLeft
                    )

                    expiryText.text = expiringText
                    expiryText.isVisible = expiringText.isNotBlank()
                }
        }

    }
}
