/*
 * Chooses the CTA view for an AcceptedMemberViewState from two inputs: the whatsappCtaExperiment
 * bucket and the state's access type. Bucket B returns DefaultCard whatever the access type. Any
 * other bucket inflates FreeAccessCtaBinding for FREE_ACCESS, or BasicCtaBinding for every other
 * access type.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.BasicCtaBinding
import bindings.FreeAccessCtaBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AcceptedMemberViewState

class WhatsappCtaViewFinder(private val whatsappCtaExperiment: ExperimentBucket) : BaseRelationshipViewManager.SceneFinder<AcceptedMemberViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                // Example: a non-B bucket with FREE_ACCESS reaches the FreeAccessCtaBinding
                // branch, while bucket B with FREE_ACCESS gets DefaultCard.
                if(whatsappCtaExperiment == ExperimentBucket.B) {
                    DefaultCard(context, sceneRoot, viewState)
                } else {
                    return FreeAccessCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                        it.viewState = viewState
                        // The state is bound both as data and as the listener, so the layout's
                        // listener callbacks go to the view state itself.
                        it.listener = viewState
                    }
                }
            }
            else -> {
                if(whatsappCtaExperiment == ExperimentBucket.B) {
                    DefaultCard(context, sceneRoot, viewState)
                } else {
                    return BasicCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                        it.viewState = viewState
                        it.listener = viewState
                    }
                }
            }
        }
    }
}
