/*
 * Inflates the WhatsApp CTA card for a sent invitation, choosing the layout from the isPremium
 * flag of the view state. Both layouts are inflated without attaching to sceneRoot, get the view
 * state and listeners bound, and have their expiry text written in. When shouldAnimate is set,
 * each passes whether that text is non-blank to startAnimation.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringWhatsappCtaFreeBinding
import databinding.ProfileCardExpiringWhatsappCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.InvitationSentState2

internal class MemberContactedProfileCardVIPExpiringSceneFinder(
    val male: Boolean,
    private val shouldAnimate: Boolean
) : RelationshipViewFinders.ViewFinder<InvitationSentState2> {
    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
        // Premium states get ExpiringWhatsappCtaFreeBinding, and all others get
        // ProfileCardExpiringWhatsappCtaBinding.
        return if (viewState.isPremium) {
            ExpiringWhatsappCtaFreeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply binding@{
                setViewState(viewState)
                setCtaListener(viewState)
                setProfileListener(viewState)
                // Only this layout sets a caption text from male, while the other layout receives
                // male through setIsMale and also binds an action listener.
                tvCaption.text = getSentCaption(context, male)
                getExpiryText(context, viewState).apply {
                    expiryText.text = this
                    this.isNotBlank().also {
                        if (shouldAnimate) {
                            this@binding.startAnimation(it)
                        }
                    }
                }
            }
        } else {
            ProfileCardExpiringWhatsappCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply binding@{
                setViewState(viewState)
                setCtaListener(viewState)
                setProfileListener(viewState)
                setActionListener(viewState)
                setIsMale(male)
                // An empty or whitespace-only expiry text gives false, so startAnimation receives
                // false even when animation is allowed.
                getExpiryText(context, viewState).apply {
                    expiryText.text = this
                    this.isNotBlank().also {
                        if (shouldAnimate) {
                            this@binding.startAnimation(it)
                        }
                    }
                }
            }
        }
    }
}
