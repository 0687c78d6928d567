/*
 * Builds the expiring WhatsApp CTA scene for a free member from a gender-based caption and the
 * view state's expiry text, and starts its animation only when canAnimate is set.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CurrentMemberState

class MemberContactedExpiringSceneFinder(val isMale: Boolean, val canAnimate: Boolean) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {

        val caption = getCaption(context, isMale)
        val expiryText = getExpiryText(context,viewState.expiryState,viewState.expiryDaysLeft)

        val binding  = getExpiringWhatsappCtaFree(context, sceneRoot, caption, expiryText,viewState)

        if (canAnimate){
            // The flag is true only when an expiry message exists, and states outside the three
            // expiring ones produce an empty string.
            binding.startAnimation(expiryText.isNotBlank())
        }

        return binding
    }


}
