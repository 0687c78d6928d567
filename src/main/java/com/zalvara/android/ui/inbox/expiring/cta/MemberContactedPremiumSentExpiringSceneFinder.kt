/*
 * Chooses the layout for the sent-invitation expiring scene from the WhatsApp CTA experiment
 * bucket. Bucket B gets the premium WhatsApp CTA, built from a sent caption for the member's
 * gender and an expiry text from the expiry state and days left. Every other bucket falls back to
 * the shared card inflater. The finder keeps no mutable state, so each find call builds a new
 * binding.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.inbox.received.cta.v2.inflateCardBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import viewstate.InvitationSentState

internal class MemberContactedPremiumSentExpiringSceneFinder(
    private val whatsappCtaExperiment: ExperimentBucket,
    val isMale: Boolean,
    val focUsecase: FocUseCase,
    val canAnimate: Boolean
) : RelationshipViewFinders.ViewFinder<InvitationSentState> {
    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        return when (whatsappCtaExperiment) {
            ExperimentBucket.B -> {
                getSentExpiringWhatsappCtaPremium(
                    context, sceneRoot, getSentCaption(context, isMale),
                    getExpiryText(context, viewState.expiryState, viewState.expiryDaysLeft), viewState
                ).also {
                    // The animation runs inside also on the binding that is already built, and the
                    // same binding is returned whether or not it animates.
                    if (canAnimate) {
                        startAnimation(it)
                    }
                }
            }
            else -> {
                // The remaining parameters of the inflater keep their defaults
                inflateCardBinding(
                    context, sceneRoot, viewState.isRemindable, viewState, viewState,
                    female = isMale, focUsecase = focUsecase
                )
            }
        }
    }
}
