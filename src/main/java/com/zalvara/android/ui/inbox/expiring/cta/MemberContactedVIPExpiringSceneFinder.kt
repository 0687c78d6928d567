/*
 * Picks the expiring-invitation CTA for a VIP scene by the state's premium flag. Both branches
 * pass the same expiry text and state, and nothing here starts an animation.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.InvitationSentState2

class MemberContactedVIPExpiringSceneFinder(val isMale: Boolean): SceneFinder<InvitationSentState2> {

    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {

        // Premium users get the VIP CTA with the premium caption; everyone else gets the free VIP
        // CTA with the standard caption, and isMale picks the caption in both cases.
        return if (viewState.isPremium)
            getExpiringWhatsappVipCta(
                    context,
                    sceneRoot,
                    getCaptionForPremiumUsers(context, isMale),
                    getExpiryText(context, viewState.expiryState, viewState.expiryDaysLeft),
                    viewState
            )
        else {
            getExpiringWhatsappFreeVipCta(
                    context,
                    sceneRoot,
                    getCaption(context, isMale),
                    getExpiryText(context, viewState.expiryState, viewState.expiryDaysLeft),
                    viewState
            )
        }
    }
}
