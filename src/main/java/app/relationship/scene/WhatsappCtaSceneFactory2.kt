/*
 * Chooses the scene for an accepted member from the view state's access type, the
 * whatsappCtaExperiment bucket and the MalePaFeature.MALE_PA variant. Outside bucket B, it
 * inflates a plain free-access or paid-access layout bound only to the view state. In bucket B, an
 * ENABLED variant calls inflateStatusView for either access type. Any other variant calls
 * createIcon for free access and createTickView otherwise. The premium and showCta fields are
 * passed only to those helpers.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.FreeAccessBinding
import databinding.PaidAccessBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AcceptedMemberViewState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

class WhatsappCtaSceneFactory2(
    private val premium: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    showPAButton: Boolean,
    private val showCta: Boolean,
    private val allowMalePa: ExperimentClient,
) : SceneFinder<AcceptedMemberViewState> {

    override fun find(
        context: Context,
        viewState: AcceptedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Any access type other than FREE_ACCESS takes the paid branch below.
        when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                // The variant is queried only inside bucket B, so other buckets never consult the
                // experiment client.
                return when (whatsappCtaExperiment) {
                    // The allowMalePa variant decides which CTA scene is shown
                    ExperimentBucket.B -> when(allowMalePa.getVariant(MalePaFeature.MALE_PA)){
                        ExperimentVariant.ENABLED -> {
                            inflateStatusView(
                                context,
                                sceneRoot,
                                premium,
                                showCta,
                                viewState
                            )
                        }
                        else -> {
                            // createIcon is the only helper here that is not given the premium
                            // flag.
                            createIcon(
                                context,
                                sceneRoot,
                                showCta,
                                viewState
                            )
                        }
                    }
                    else -> FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .apply {
                            // FREE_ACCESS in any bucket other than B lands here even when the
                            // variant would be ENABLED, because the variant is never read on this
                            // path.
                            setViewState(viewState)
                        }
                }
            }
            else -> {
                return when (whatsappCtaExperiment) {
                    ExperimentBucket.B ->
                        when(allowMalePa.getVariant(MalePaFeature.MALE_PA)){
                        ExperimentVariant.ENABLED -> {
                            inflateStatusView(
                                context,
                                sceneRoot,
                                premium,
                                showCta,
                                viewState
                            )
                        }
                        else -> {
                            createTickView(
                                context,
                                sceneRoot,
                                premium,
                                showCta,
                                viewState
                            )
                        }
                    }
                    else -> PaidAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .apply {
                            // Outside bucket B, the paid layout binds only the view state;
                            // premium, showCta and the variant play no part.
                            setViewState(viewState)
                        }
                }
            }
        }
    }
}
