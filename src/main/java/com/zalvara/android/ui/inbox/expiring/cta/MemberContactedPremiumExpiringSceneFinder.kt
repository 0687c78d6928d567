package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.inbox.received.cta.v2.InboxCardInflater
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


        // Only bucket B shows the WhatsApp CTA. Every other bucket falls through to the card from
        // InboxCardInflater.
        if (whatsappCtaExperiment == ExperimentBucket.B) {

            val caption = getCaptionForPremiumUsers(context, isMale)
            val expiryText = getExpiryText(context,viewState.expiringState,viewState.expiryDays)
            val binding =
                getExpiringWhatsappCtaPremium(context, sceneRoot, caption, expiryText, viewState)

            // Animation applies only on the bucket B path and only when canAnimate is true.
            if (canAnimate) {
                binding.startAnimation()
            }

            return binding
        }

        // The same InvitationSentState is passed as both viewState and viewState1, because it
        // fills both roles.
        val binding = InboxCardInflater.inflateCardBinding(
            context = context,
            sceneRoot = sceneRoot,
            isExpired = viewState.isExpired,
            viewState = viewState,
            viewState1 = viewState,
            gender = isMale,
            focUseCase = focUsecase
        )

        return binding

    }


}
