/*
 * Builds the sent-message expiring CTA scene for a CurrentMemberState, with a caption chosen by
 * the gender flag and expiry text taken from the state's expiry fields.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.CurrentMemberState

class MemberContactedSentExpiringSceneFinder(val isMale: Boolean, val canAnimate: Boolean): SceneFinder<CurrentMemberState> {

    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {

        val binding = getSentExpiringWhatsappCtaFree(
                context, 
                sceneRoot, 
                getSentCaption(context, isMale),
                getExpiryText(context, viewState.expiryState, viewState.expiryDaysLeft),
                viewState
        )

        // The animation runs only when the constructor allowed it; otherwise the binding is
        // returned just as it was inflated.
        if (canAnimate) {
            startAnimation(binding)
        }

        return binding

    }

}
