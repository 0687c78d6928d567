/*
 * Chooses the expiring scene for a premium sender by the WhatsApp CTA experiment bucket. Bucket B
 * gets the WhatsApp CTA layout with the premium caption and the expiry text; it animates when
 * canAnimate is set, with a flag that says whether any expiry text exists. Every other bucket gets
 * the shared card from inflateCardBinding, which receives the remindable flag and uses the view
 * state as both its cancel handler and its reminder-message source.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.inbox.received.cta.v2.inflateCardBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.InvitationSentState
import foc.FocUseCase

class MemberContactedPremiumExpiringSceneFinder(
    private val whatsappCtaExperiment: ExperimentBucket,
    val isMale: Boolean,
    val focUsecase: FocUseCase,
    val canAnimate: Boolean,
) : BaseRelationshipViewManager.SceneFinder<InvitationSentState> {

    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {


        // Only bucket B returns here; every other bucket falls through to the card below.
        if (whatsappCtaExperiment == ExperimentBucket.B) {

            val caption = getCaptionForPremiumUsers(context, isMale)
            val expiryText = getExpiryText(context,viewState.expiryState,viewState.expiryDaysLeft)
            val binding =
                getExpiringWhatsappCtaPremium(context, sceneRoot, caption, expiryText, viewState)

            if (canAnimate) {
                binding.startAnimation(expiryText.isNotBlank())
            }

            return binding
        }

        val binding = inflateCardBinding(
            context = context,
            sceneRoot = sceneRoot,
            remindable = viewState.isRemindable,
            iCancel = viewState,
            reminderMessage = viewState,
            female = isMale,
            focUsecase = focUsecase
        )

        return binding

    }


}
