/*
 * Picks the access CTA layout for an AccessViewState2 by access type, then by exclusivity, then by
 * the WhatsApp experiment bucket. Only bucket B switches to the WhatsApp-style or animated
 * layouts, and only those receive the constructor's ctaEnabled. male and animated reach just the
 * DEFAULT bucket B path, through inflateBinding. Every layout is inflated without attaching it to
 * sceneRoot.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.DefaultAccessBinding
import databinding.DefaultExclusiveBinding
import databinding.FreeAccessBinding3
import databinding.FreeAccessExclusiveBinding
import databinding.FreeAccessWhatsappBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AccessViewState2

class WhatsappCtaViewFinder(
    private val male:Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    val ctaEnabled:Boolean,
    private val animated:Boolean
) : BaseRelationshipViewManager.SceneFinder<AccessViewState2> {

    override fun find(context: Context, viewState: AccessViewState2, sceneRoot: ViewGroup): ViewDataBinding {

        // Each of the three handled access types returns from its own branch.
        when(viewState.accessType) {

            AccessType.DEFAULT -> {
                // Exclusivity outranks the experiment, so exclusive states never get the bucket B
                // layouts.
                if(viewState.isExclusive()) {
                    return DefaultExclusiveBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }
                }
                val binding = if(whatsappCtaExperiment==ExperimentBucket.B)
                    // Passing viewState here requires AccessViewState2 to implement the four
                    // interfaces that inflateBinding's bounds demand.
                    inflateBinding(context, sceneRoot, male, animated, ctaEnabled, viewState)
                else
                    DefaultAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }
                return binding
            }
            AccessType.FREE_ACCESS -> {
                if(viewState.isExclusive()) {
                    return FreeAccessExclusiveBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }
                }
                // Example: a non-exclusive FREE_ACCESS state in bucket B gets the WhatsApp layout,
                // with the same object as CTA text holder, view state and access state.
                return if(whatsappCtaExperiment==ExperimentBucket.B){
                    FreeAccessWhatsappBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setCtaTextHolder(viewState)
                        setViewState(viewState)
                        setAccessState(viewState)
                        // The label makes this the finder's own flag even inside the binding's
                        // apply scope.
                        setCtaEnabled(this@WhatsappCtaViewFinder.ctaEnabled)
                    }
                }

                else{
                    FreeAccessBinding3.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }

                }
            }

            // Recently joined ignores both exclusivity and the experiment and always uses the
            // default access layout.
            AccessType.RECENTLY_JOINED -> {
                return DefaultAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
        }

    }
}
