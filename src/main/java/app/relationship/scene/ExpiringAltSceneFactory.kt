/*
 * Builds the scene for a sent invitation nearing expiry by inflating one of two data-binding
 * layouts, chosen by the view state's isPremium flag. Both branches bind the state, set a caption
 * that depends on premiumCta, and fill an expiry label from getExpiryText. The binding is inflated
 * without attaching to sceneRoot, so the caller must add its root view, and sceneRoot only
 * supplies layout parameters.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.inbox.expiring.cta.getCaptionForPremiumUsers
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.PremiumAltExpiryBinding
import databinding.StandardAltExpiryBinding
import viewstate.InvitationSentState2

class ExpiringAltSceneFactory(
    premiumCta: Boolean
) : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {

    /**
     * Set once at construction. The setter is private and nothing in this class reassigns it, so
     * every find call uses the same value.
     */
    var premiumCta: Boolean = premiumCta
        private set

    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
        return when {
            viewState.isPremium -> {
                PremiumAltExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .also {
                        it.bindViewState(viewState)
                        it.bindInfoState(viewState)
                        it.bindCtaState(viewState)
                        it.caption.text = getCaptionForPremiumUsers(context, premiumCta)
                        val expiryText = getExpiryText(context, viewState)
                        it.expiryText.text = expiryText
                        // A blank expiry text uses GONE, which collapses the label so it takes no
                        // space. For example, an empty string removes the row entirely.
                        it.expiryText.visibility = if (expiryText.isNotBlank()) View.VISIBLE else View.GONE
                    }
            }
            else -> {
                StandardAltExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .also {
                        it.bindViewState(viewState)
                        it.bindHeaderState(viewState)
                        it.bindFooterState(viewState)
                        it.bindInfoState(viewState)
                        // The standard layout's CTA binds from the constructor flag, while the
                        // premium branch binds the whole view state.
                        it.bindCtaState(premiumCta)
                        it.caption.text = ContactTextUtils.getContactDirectlyText(context, premiumCta)
                        val expiryText = getExpiryText(context, viewState)
                        it.expiryText.text = expiryText
                        it.expiryText.visibility = if (expiryText.isNotBlank()) View.VISIBLE else View.GONE
                    }
            }
        }
    }
}
