/*
 * Chooses a call-to-action card from the A/B experiment bucket fixed at construction and the view
 * state's access type. Bucket B always gets the shared DefaultCard. Other buckets get a
 * free-access card for FREE_ACCESS and a basic card for any other access type. In each case the
 * same CtaViewState object serves as view state and text holder.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.BasicCtaBinding
import bindings.FreeAccessCtaBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.CtaViewState

class WhatsappCtaFactory(private val experimentBucket: ExperimentBucket) : RelationshipViewFinders.ViewFinder<CtaViewState> {

    override fun find(
            context: Context,
            viewState: CtaViewState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The bucket check is repeated in both branches, so for bucket B the access type makes no
        // difference. DefaultCard's bounds compile only because CtaViewState meets BaseViewState,
        // CtaTextHolder and ExtraState.
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                if (experimentBucket == ExperimentBucket.B) {
                    DefaultCard(context, sceneRoot, viewState)
                } else {
                    FreeAccessCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                        setCtaTextHolder(viewState)
                    }
                }
            }
            else -> {
                if (experimentBucket == ExperimentBucket.B) {
                    DefaultCard(context, sceneRoot, viewState)
                } else {
                    // Non-B buckets with any access type other than FREE_ACCESS, including
                    // DEFAULT, land on this basic layout.
                    BasicCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                        setCtaTextHolder(viewState)
                    }
                }
            }
        }
    }
}
