/*
 * Chooses and inflates the scene shown after an invitation is sent, based on an experiment bucket,
 * a feature variant, and the view state's membership, reminder and expiring flags. find tries its
 * cases in order and returns the first match. It binds state into the new layout and, for reminder
 * scenes, wires an info view to open a tooltip built from two balloons. Every inflated binding is
 * left detached from sceneRoot, so the caller attaches it. showTip and applyAnimation are fixed
 * per instance and passed through to the scenes that use them.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import databinding.AnimatedReminderBinding
import databinding.ExpiringPvBinding
import databinding.PremiumReminderBinding
import databinding.StandardExpiryBinding
import databinding.StandardReminderBinding
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant
import viewstate.InvitationSentState

class MembershipSceneFactory2(
    val showTip: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val applyAnimation: Boolean,
    private val allowMalePa: ExperimentClient
    ) : BaseRelationshipViewManager.SceneFinder<InvitationSentState> {

    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        // Both balloons are built on every call, even for scenes that never show a tooltip. The
        // reminder click listeners below capture them.
        val layoutTipToolDefaultTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val layoutTipToolDefaultBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)

        return when {
            // Non-VIP members in bucket B of the WhatsApp CTA experiment get the experiment scenes
            whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip -> {
                // Only reached for bucket B members who are not VIP. Because this case is checked
                // before isExpiringPv, such a member with an expiring PV still gets an experiment
                // scene. When MALE_PA is ENABLED, the simple scene is used, and it also receives
                // showTip. Any other variant gives the compact scene.
                when (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                    true -> RelationshipSceneUtils.inflateSimpleScene(context, sceneRoot, showTip, applyAnimation, viewState)
                    false -> RelationshipSceneUtils.inflateCompactScene(context, sceneRoot, applyAnimation, viewState)
                }
            }
            // A VIP whose state has isExpiringPv set lands here rather than in the VIP branch
            // below, because the cases are tried from top to bottom.
            viewState.isExpiringPv ->
                ExpiringPvBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .also { it.bindViewState(viewState) }
            viewState.membership == GlobalMembership.vip ->
                return when {
                    viewState.isReminderSent -> PremiumReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .also {
                                it.bindViewState(viewState)
                                // Inside this listener, it refers to the clicked view, not the
                                // binding, and that view is what the tooltip helper receives.
                                it.viewReminderInfo.setOnClickListener {
                                    openTopTip(context, layoutTipToolDefaultTop, layoutTipToolDefaultBottom, it)

                                }
                            }
                    else -> AnimatedReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .also {
                                it.bindViewState(viewState)
                                it.bindInfoState(viewState)
                                it.bindCtaState(viewState)
                                if (applyAnimation)
                                    it.animateLayoutOne()
                            }
                }
            else ->
                return when {
                    viewState.isReminderSent -> StandardReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .also {
                                it.bindViewState(viewState)
                                it.viewReminderInfo.setOnClickListener {
                                    openBottomTip(context, layoutTipToolDefaultTop, layoutTipToolDefaultBottom, it)

                                }
                            }
                    else -> StandardExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .also {
                                // This fallback covers members who are not VIP and have no
                                // reminder sent. Its view state binding takes only the showTip
                                // flag.
                                it.bindCtaState(viewState)
                                it.bindViewState(showTip)
                            }
                }
        }
    }

    /**
     * Passes the clicked view and both balloons to ReminderTooltipHelper.showReminderTooltip,
     * which is the same call openTopTip makes.
     */
    private fun openBottomTip(context: Context, layoutTipToolDefaultTop: Balloon, layoutTipToolDefaultBottom: Balloon, view: View) {
        ReminderTooltipHelper.showReminderTooltip(context, view, layoutTipToolDefaultTop, layoutTipToolDefaultBottom)
    }

    private fun openTopTip(context: Context, layoutTipToolDefaultTop: Balloon, layoutTipToolDefaultBottom: Balloon, view: View) {
        ReminderTooltipHelper.showReminderTooltip(context, view, layoutTipToolDefaultTop,layoutTipToolDefaultBottom)
    }
}
