/*
 * Picks and inflates the data-binding layout for an access scene and returns it to the SceneFinder
 * caller. Three tests decide the layout, in this order: whether the access type is FREE_ACCESS,
 * whether the profile is the viewer's own, and whether the WhatsApp CTA experiment bucket is B. In
 * bucket B, a second lookup of the MALE_PA variant chooses between inflateStatusView and a helper
 * specific to that branch. Every layout is inflated with attachToParent false, so the caller
 * decides when it joins sceneRoot.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.FreeAccessBinding
import databinding.FreeAccessOwnBinding
import databinding.FreeAccessWhatsappBinding2
import databinding.OtherAccessBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AccessViewState2
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

/**
 * premium and animate reach only the bucket-B helpers, and the plain layouts receive just the view
 * state.
 */
class AccessTypeSceneFactory(
    private val premium: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    unusedFlag: Boolean,
    private val animate: Boolean,
    private val allowMalePa: ExperimentClient
) : SceneFinder<AccessViewState2> {

    override fun find(
        context: Context,
        viewState: AccessViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)

        // Every access type other than FREE_ACCESS falls into the else branch, which has the same
        // structure but uses the own-access, tick-view and other-access layouts.
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> if (viewState.isOwnProfile) {
                val binding = FreeAccessBinding.inflate(inflater, sceneRoot, false)
                binding.setViewState(viewState)
                binding
            } else if (whatsappCtaExperiment == ExperimentBucket.B) {
                // The experiment client is asked for the variant on each find call, and only for
                // another profile in bucket B.
                val allowMalePAInboxCta = allowMalePa.getVariant(MalePaFeature.MALE_PA)

                if (allowMalePAInboxCta == ExperimentVariant.ENABLED) {
                    inflateStatusView(
                        context = context,
                        sceneRoot = sceneRoot,
                        showStatus = premium,
                        animateEntrance = animate,
                        viewState = viewState
                    )
                } else {
                    // When MALE_PA isn't ENABLED, free access uses createIcon, which takes no
                    // premium flag, while the non-free branch calls createTickView with premium.
                    createIcon(context, sceneRoot, animate, viewState)
                }
            } else {
                // Any bucket other than B gets the static WhatsApp layout bound to the view state.
                val binding = FreeAccessWhatsappBinding2.inflate(inflater, sceneRoot, false)
                binding.setViewState(viewState)
                binding
            }

            else -> if (viewState.isOwnProfile) {
                val binding = FreeAccessOwnBinding.inflate(inflater, sceneRoot, false)
                binding.setViewState(viewState)
                binding
            } else if (whatsappCtaExperiment == ExperimentBucket.B) {
                val allowMalePAInboxCta = allowMalePa.getVariant(MalePaFeature.MALE_PA)

                if (allowMalePAInboxCta == ExperimentVariant.ENABLED) {
                    inflateStatusView(
                        context = context,
                        sceneRoot = sceneRoot,
                        showStatus = premium,
                        animateEntrance = animate,
                        viewState = viewState
                    )
                } else {
                    createTickView(
                        context,
                        sceneRoot,
                        premium,
                        animate,
                        viewState
                    )
                }
            } else {
                // Non-free access to another profile outside bucket B.
                val binding = OtherAccessBinding.inflate(inflater, sceneRoot, false)
                binding.setViewState(viewState)
                binding
            }
        }
    }
}
