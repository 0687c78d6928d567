/*
 * Renders an InvitationSentState as DefaultCard when the whatsappCtaExperiment bucket is B, and as
 * MemberCard otherwise. MemberCard receives the state's showRemindButton flag, the state passed
 * twice, the gender flag and the FocUseCase.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.InvitationSentState
import foc.FocUseCase

/***
 * View finder which decides which version of view to render, exp or default cta, based on whatsapp bucket
 *
 */
class WhatsappFocCtaViewFinder(private val whatsappCtaExperiment: ExperimentBucket, private val isMale: Boolean,private val focUseCase: FocUseCase,) : BaseRelationshipViewManager.SceneFinder<InvitationSentState> {
    /**
     * Only bucket B is checked, so every other bucket value falls to MemberCard.
     */
    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {

        return if (whatsappCtaExperiment == ExperimentBucket.B) {
            DefaultCard(context, sceneRoot, viewState)
        } else {
            MemberCard(context, sceneRoot, viewState.showRemindButton, viewState, viewState, isFemale = isMale, focUseCase = focUseCase)
        }
    }
}
