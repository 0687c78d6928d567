/*
 * Chooses and inflates the CTA layout for an InvitationSentState. An experiment check comes first:
 * in bucket B, a non-VIP state is handed to inflateStatusView when the MALE_PA variant is ENABLED,
 * and to createIcon otherwise. Outside that case, an expiring state gets ExpiringPvBinding. The
 * rest split by VIP membership and by whether a reminder was sent, and the reminder layouts open
 * tooltips from the two balloons built at the start of find.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringPvBinding
import databinding.PremiumReminderBinding
import databinding.StandardExpiryBinding
import databinding.StandardReminderBinding
import databinding.VipPremiumBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.InvitationSentState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

class WhatsappCtaBinder(
        val isMale: Boolean,
        private val whatsappCtaExperiment: ExperimentBucket,
        private val showExtraAction: Boolean,
        private val allowMalePa: ExperimentClient
): BaseRelationshipViewManager.SceneFinder<InvitationSentState>{


    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        // Both balloons are built on every call, before any branch is chosen, and only the
        // reminder click listeners below use them.
        val topToolTip = BalloonUtils.getCustomBalloonForReminderTop(context)
        val bottomTooltip = BalloonUtils.getCustomBalloonForReminderBottom(context)

        return when{
            // A VIP state skips this branch even in bucket B and is routed by the checks below.
            whatsappCtaExperiment == ExperimentBucket.B
                    && viewState.membership!=GlobalMembership.vip ->
                if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                    inflateStatusView(context, sceneRoot, isMale, showExtraAction, viewState)
                } else {
                    createIcon(context, sceneRoot, showExtraAction, viewState)
                }
            // This is tested before membership, so an expiring state gets this layout whether it
            // is VIP or not.
            viewState.isExpiringPv -> {
                ExpiringPvBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                    state = viewState
                }
            }
            else -> {
                  when(viewState.membership){
                    GlobalMembership.vip -> {
                        when {
                            viewState.isReminderSent -> {
                                PremiumReminderBinding.inflate(LayoutInflater.from(context),sceneRoot,false)
                                        .apply {
                                            state = viewState
                                            // The listener captures both balloons built above, so
                                            // the same pair is reused on every click.
                                            viewReminderInfo.setOnClickListener {
                                                ReminderTooltipHelper.showReminderTooltip(context, it, topToolTip, bottomTooltip)
                                            }

                                        }
                            }
                            else -> {
                                // The same view state is set into three layout variables: state,
                                // detail and viewState.
                                VipPremiumBinding.inflate(LayoutInflater.from(context),sceneRoot,false)
                                        .apply {
                                            state = viewState

                                            this.detail = viewState
                                            this.viewState = viewState
                                            // The animation runs only when the caller asks for the
                                            // extra action, and RelationshipCtaView passes false.
                                            if(showExtraAction)
                                                animateLayoutOne()
                                        }
                            }
                        }
                    }
                    else -> {
                        when {
                            viewState.isReminderSent -> {
                                StandardReminderBinding.inflate(LayoutInflater.from(context),sceneRoot,false)
                                        .apply {
                                            state = viewState
                                            viewReminderInfo.setOnClickListener {
                                                ReminderTooltipHelper.showReminderTooltip(context, it, topToolTip, bottomTooltip)
                                            }
                                        }
                            }
                            else -> {
                                StandardExpiryBinding.inflate(LayoutInflater.from(context),sceneRoot,false)
                                        .apply {
                                            this.viewState = viewState
                                            // Unlike the other layouts here, this one takes the
                                            // view state as viewState and the isMale flag as
                                            // state.
                                            state = isMale
                                        }
                            }
                        }
                    }
                }
            }
        }
    }
}
