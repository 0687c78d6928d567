/*
 * Builds the card for a sent invitation, choosing the layout from the experiment bucket. Bucket B
 * gets a WhatsApp card with an optional tooltip. Every other bucket falls back to the shared inbox
 * card inflater.
 */
package com.zalvara.android.ui.inbox.received.cta.v2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import viewstate.InvitationSentState

class WhatsappCtaViewFactory(
    private val whatsappCtaExperiment: ExperimentBucket,
    private val tooltipEnabled: Boolean,
    private val focUsecase: FocUseCase,
    private val enabled: Boolean
) : RelationshipViewFinders.ViewFinder<InvitationSentState> {

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val binding: ViewDataBinding

        // Only bucket B gets the WhatsApp card. In the fallback, viewState is passed as both the
        // ReminderViewState and the ReminderMessage, and filterEnabled keeps its false default.
        // That means the result is the remind card when isRemindable is true, and the default card
        // otherwise.
        if (whatsappCtaExperiment == ExperimentBucket.B) {
            binding = inflateWhatsappCard(context, sceneRoot, viewState)

            // The tooltip is shown only when the constructor's enabled flag is true.
            if (isEnabled)
                showTooltip(binding)
        } else
            binding = inflateCardBinding(
                context,
                sceneRoot, viewState.isRemindable, viewState, viewState, female = tooltipEnabled,
                focUsecase = focUsecase
            )

        return binding
    }

    internal val isEnabled: Boolean
        get() {
            return enabled
        }

}
