/*
 * Picks and fills the data-binding layout for an accepted member's relationship scene, acting as
 * the SceneFinder that BaseRelationshipViewManager calls with a view state and a root. The choice
 * rests on two tests: whether the access type is FREE_ACCESS, and whether the WhatsApp CTA
 * experiment bucket is B. Bucket B gets the WhatsApp variants; other buckets get the plain
 * free-access or default layout. Every layout is inflated with attachToParent false, so sceneRoot
 * only supplies layout parameters and attaching the view is left to the caller.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.DefaultBinding
import databinding.FreeAccessBinding
import databinding.FreeAccessWhatsappBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AcceptedMemberViewState

class ExperimentRelationshipViewFinder(
    private val isFemale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    val isPremium: Boolean, // user is premium or not
    private val isEligible: Boolean
) : BaseRelationshipViewManager.SceneFinder<AcceptedMemberViewState> {

    override fun find(
        context: Context,
        viewState: AcceptedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    FreeAccessWhatsappBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .apply {
                            setCtaState(viewState)
                            setViewState(viewState)
                            setContactState(viewState)
                            setIsPremium(this@ExperimentRelationshipViewFinder.isPremium)
                        }
                } else {
                    FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }
                }
            }
            else -> {
                // Non-free access in bucket B goes to inflateBinding, which is the only place
                // isFemale and isEligible are read.
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    inflateBinding(context, sceneRoot, isFemale, isEligible, isPremium, viewState)
                } else {
                    DefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }
                }
            }
        }
    }
}
