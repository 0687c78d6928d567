/*
 * Builds the data-binding layout for a current-member CTA by walking a fixed precedence:
 * showBanner first, then FREE_ACCESS versus every other accessType, then expiry, VIP membership,
 * showReminder and the experiment bucket. Each branch inflates into sceneRoot without attaching,
 * sets the view-state variables it needs and returns the binding, or delegates to
 * RelationshipSceneUtils. Reminder layouts wire their info icon to ReminderTooltipHelper using two
 * balloons built at the start of each call. VIP banners animate only when shouldAnimate is set.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.FreeAccessCtaBinding
import bindings.FreeAccessExpiringBinding
import bindings.FreeAccessReminderBinding
import bindings.PaidAccessCtaBinding
import bindings.PaidAccessExpiringBinding
import bindings.PaidAccessReminderBinding
import bindings.SatisBannerBinding
import bindings.VipBannerBinding
import bindings.VipReminderBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.CurrentMemberState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

/**
 * isMale, shouldAnimate and the bucket are fixed per instance, while allowMalePa is asked for the
 * MALE_PA variant on each find call that reaches a bucket-B branch.
 */
class ExpiringCtaBinder(
    val isMale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    needMDMText: Boolean,
    private val shouldAnimate: Boolean,
    private val allowMalePa: ExperimentClient,
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup,
    ): ViewDataBinding {

        // Both balloons are built on every call, even when the returned layout has no info icon to
        // use them.
        val topToolTip = BalloonUtils.getCustomBalloonForReminderTop(context)
        val bottomToolTip = BalloonUtils.getCustomBalloonForReminderBottom(context)


        // showBanner overrides accessType, expiry, membership and the experiment.
        if(viewState.showBanner) {
            // attachToRoot is false, so sceneRoot only supplies layout parameters and the view is
            // not added to it here.
            val satisBannerBinding = SatisBannerBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            satisBannerBinding.setViewState(viewState)
            satisBannerBinding.setIsMale(isMale)
            return satisBannerBinding
        }

        // The when is an expression, so the last line of each branch is the returned binding.
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                // For free access, an expired state gets the expiring layout before the membership
                // or reminder flags are looked at.
                if (viewState.isExpired) {
                    val binding = FreeAccessExpiringBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    binding.setViewState(viewState)
                    binding
                } else {
                    // VIP is checked before showReminder, so a free-access VIP with
                    // showReminder=true still gets the banner; the paid path below does the
                    // opposite.
                    if(viewState.membership == GlobalMembership.vip) {
                        val bannerBinding = VipBannerBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        bannerBinding.setViewState(viewState)
                        bannerBinding.setExpiryState(viewState)
                        bannerBinding.setReminderState(viewState)
                        bannerBinding.setMembershipState(viewState)
                        // The caption variable receives whatever getCtaState() returns after the
                        // four setters above have run.
                        bannerBinding.setCaptionState(bannerBinding.getCtaState())
                        if(shouldAnimate) {
                            bannerBinding.animateLayoutTwo()
                        }
                        bannerBinding
                    }
                    else if (viewState.showReminder) {
                        val binding = FreeAccessReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        binding.setViewState(viewState)
                        // The tooltip is anchored on the clicked view, which is passed as it.
                        binding.infoIcon.setOnClickListener {
                            ReminderTooltipHelper.showReminderTooltip(context, it, topToolTip, bottomToolTip)
                        }
                        binding
                    }
                    else {
                        // Only bucket B reaches RelationshipSceneUtils; any other bucket gets the
                        // plain free-access CTA with the gender flag.
                        if (whatsappCtaExperiment == ExperimentBucket.B) {
                            // With MALE_PA enabled, the male PA scene takes the gender flag;
                            // otherwise the free-access scene is built without it.
                            if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                                RelationshipSceneUtils.inflateMalePaScene(
                                    context,
                                    sceneRoot,
                                    isMale,
                                    shouldAnimate,
                                    viewState
                                )
                            } else {
                                RelationshipSceneUtils.inflateFreeAccessScene(
                                    context = context,
                                    sceneRoot = sceneRoot,
                                    shouldAnimate = shouldAnimate,
                                    currentMemberState = viewState,
                                )
                            }
                        } else {
                            val binding = FreeAccessCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            binding.setViewState(viewState)
                            binding.setIsMale(isMale)
                            binding
                        }
                    }
                }
            }

            else -> {
                // For any non-free accessType, bucket B with a non-VIP member skips the expiry
                // check entirely: paid, bucket B, non-VIP and isExpired=true still yields the male
                // PA or paid-access scene, not PaidAccessExpiringBinding.
                if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
                    if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                        RelationshipSceneUtils.inflateMalePaScene(
                            context,
                            sceneRoot,
                            isMale,
                            shouldAnimate,
                            viewState
                        )
                    } else {
                        RelationshipSceneUtils.inflatePaidAccessScene(
                            context,
                            sceneRoot,
                            isMale,
                            shouldAnimate,
                            viewState
                        )
                    }
                } else {
                    // Reached for VIP members or any bucket other than B; expiry wins over the
                    // membership and reminder flags.
                    if (viewState.isExpired) {
                        val binding =
                            PaidAccessExpiringBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        binding.setViewState(viewState)
                        binding
                    } else {
                        if (viewState.membership != GlobalMembership.vip) {
                            // Non-VIP: showReminder decides between the plain paid CTA and the
                            // reminder layout with the info-icon tooltip.
                            if (!viewState.showReminder) {
                                val binding = PaidAccessCtaBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                )
                                binding.setViewState(viewState)
                                binding
                            } else {
                                val binding = PaidAccessReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                                binding.setViewState(viewState)
                                binding.infoIcon.setOnClickListener {
                                    ReminderTooltipHelper.showReminderTooltip(context, it, topToolTip, bottomToolTip)
                                }
                                binding
                            }
                        } else {
                            // VIP: unlike the free-access path, showReminder=true replaces the
                            // banner with the VIP reminder layout.
                            if (!viewState.showReminder) {
                                val bannerBinding = VipBannerBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                                bannerBinding.setViewState(viewState)
                                bannerBinding.setExpiryState(viewState)
                                bannerBinding.setReminderState(viewState)
                                bannerBinding.setMembershipState(viewState)
                                bannerBinding.setCaptionState(bannerBinding.getCtaState())
                                // Animation is skipped when shouldAnimate is false.
                                if(shouldAnimate) {
                                    bannerBinding.animateLayoutTwo()
                                }
                                bannerBinding
                            }
                            else {
                                val binding = VipReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                                binding.setViewState(viewState)
                                binding.infoIcon.setOnClickListener {
                                    ReminderTooltipHelper.showReminderTooltip(context, it, topToolTip, bottomToolTip)
                                }
                                binding
                            }
                        }
                    }
                }
            }
        }

    }
}
