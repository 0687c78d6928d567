/*
 * Inflates the expiry scene for a sent invitation, choosing the premium or standard data-binding
 * layout from viewState.isPremium, binding state into it and filling an expiry label. The result
 * is not attached to sceneRoot, so the caller adds it. A blank expiry label stays in the layout
 * here, and only the premium layout gets a caption.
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
import databinding.StandardAltExpiryBinding
import databinding.PremiumAltExpiryBinding
import viewstate.InvitationSentState2

class ExpiringSceneFactory(val premiumCta: Boolean) : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {

    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
        return when {
            viewState.isPremium -> {
                PremiumAltExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .also {
                        it.bindViewState(viewState)
                        it.bindInfoState(viewState)
                        it.bindCtaState(viewState)
                        val expiryText = getExpiryText(context, viewState)
                        it.expiryText.text = expiryText
                        // INVISIBLE rather than GONE keeps the label's space when the text is
                        // blank, so the surrounding views do not shift.
                        it.expiryText.visibility = if (expiryText.isNotBlank()) View.VISIBLE else View.INVISIBLE
                        it.caption.text = getCaptionForPremiumUsers(context, premiumCta)
                    }
            }
            else -> {
                StandardAltExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .also {
                        it.bindViewState(viewState)
                        it.bindHeaderState(viewState)
                        it.bindFooterState(viewState)
                        it.bindInfoState(viewState)
                        // The standard CTA binds from the constructor flag rather than the view
                        // state, and this layout gets no caption text.
                        it.bindCtaState(premiumCta)
                        val expiryText = getExpiryText(context, viewState)
                        it.expiryText.text = expiryText
                        it.expiryText.visibility = if (expiryText.isNotBlank()) View.VISIBLE else View.INVISIBLE
                    }
            }
        }
    }
}
