/*
 * Picks and inflates the data-binding layout for an access scene from an AccessViewState2 and the
 * flags and experiment inputs fixed at construction. find splits first on accessType (FREE_ACCESS
 * against every other type), then on isPlan, then on bucket B, and reads the MALE_PA variant only
 * on that last path. Plan and fallback layouts are inflated here and given the view state, while
 * the dialog, compact and sheet cases go through the SceneUtils helpers, which also apply the
 * whatsapp and cta flags.
 */
package relationship.layout.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.FreeAccessFallbackBinding
import databinding.FreeAccessPlanBinding
import databinding.PaidAccessFallbackBinding
import databinding.PaidAccessPlanBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AccessViewState2
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

internal class AccessSceneBinder(private val whatsappEnabled: Boolean, private val whatsappCtaExperiment: ExperimentBucket, private val ctaEnabled: Boolean, private val allowMalePa: ExperimentClient) :
    BaseRelationshipViewManager.SceneFinder<AccessViewState2> {

    override fun find(
        context: Context,
        viewState: AccessViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding = when (viewState.accessType) {
        AccessType.FREE_ACCESS -> when {
            viewState.isPlan -> FreeAccessPlanBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
            // MALE_PA is read only when isPlan is false and the bucket is B. ENABLED gives the
            // dialog prompt, and any other variant gives the compact prompt, which ignores
            // whatsappEnabled.
            whatsappCtaExperiment == ExperimentBucket.B -> when (allowMalePa.getVariant(MalePaFeature.MALE_PA)) {
                ExperimentVariant.ENABLED -> inflateDialogBinding(context, sceneRoot, whatsappEnabled, ctaEnabled, viewState)
                else -> inflateCompactBinding(context, sceneRoot, ctaEnabled, viewState)
            }
            else -> FreeAccessFallbackBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
        }
        else -> when {
            viewState.isPlan -> PaidAccessPlanBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
            // Same split as free access, except that a non-ENABLED variant gives the sheet prompt,
            // which does take whatsappEnabled.
            whatsappCtaExperiment == ExperimentBucket.B -> when (allowMalePa.getVariant(MalePaFeature.MALE_PA)) {
                ExperimentVariant.ENABLED -> inflateDialogBinding(context, sceneRoot, whatsappEnabled, ctaEnabled, viewState)
                else -> inflateSheetBinding(context, sceneRoot, whatsappEnabled, ctaEnabled, viewState)
            }
            else -> PaidAccessFallbackBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
        }
    }

}
