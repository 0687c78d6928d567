/*
 * Builds the scene for a sent invitation from the experiment bucket, the MalePaFeature.MALE_PA
 * variant and fields of the view state. The checks run in order. Bucket B with a non-vip
 * membership goes to helper inflaters. Otherwise an expiring pv state gets its own layout.
 * Otherwise vip and non-vip each split on isReminderSent. Two tooltip balloons are built on every
 * call, and the reminder layouts' info click listeners pass them to ReminderTooltipHelper.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringPvBinding
import databinding.PremiumExpiryBinding
import databinding.PremiumReminderBinding
import databinding.StandardExpiryBinding
import databinding.StandardReminderBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.inbox.expiring.cta.getCaptionForPremiumUsers
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import com.zalvara.android.ui.inbox.expiring.cta.startAnimation
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import viewstate.InvitationSentState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

class ReminderBalloonSceneFactory(
    val premium: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val animated: Boolean,
    private val allowMalePa: ExperimentClient,
    ) : SceneFinder<InvitationSentState> {

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val layoutTipToolDefaultTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val layoutTipToolDefaultBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)

        // Bucket B is checked first, so for non-vip members it takes precedence over isExpiringPv
        // and isReminderSent. A vip member in bucket B falls through to the checks below.
        if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
            // The variant is fetched on each find call. ENABLED uses
            // RelationshipSceneUtils.inflateSimpleScene, and any other variant uses
            // bindPremiumExpiringScene.
            return when(allowMalePa.getVariant(MalePaFeature.MALE_PA))
            {
                ExperimentVariant.ENABLED ->
                {
                    RelationshipSceneUtils.inflateSimpleScene(context,sceneRoot,premium,animated,viewState)
                }
                else ->
                {
                    bindPremiumExpiringScene(context,sceneRoot,animated,viewState,premium)
                }
            }

        }
        else if (viewState.isExpiringPv) {
            return ExpiringPvBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .apply { setViewState(viewState) }
        }
        else {

            return if (viewState.membership == GlobalMembership.vip) {
                if (viewState.isReminderSent) {
                    PremiumReminderBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), sceneRoot, false
                    ).apply {
                        setViewState(viewState)

                        // The balloons built at the top of find are captured here, so every tap on
                        // this view reuses the same pair.
                        viewReminderInfo.setOnClickListener {
                            onTopTipClick(
                                context,
                                layoutTipToolDefaultTop,
                                layoutTipToolDefaultBottom,
                                it
                            )
                        }
                    }
                } else {
                    PremiumExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .apply {
                            setViewState(viewState)
                            setExpiryViewState(viewState)
                            setCtaViewState(viewState)
                            textViewCaption.text = getCaptionForPremiumUsers(context, premium)
                            // isBlink records whether getExpiryText returned non-blank text. That
                            // flag goes to startAnimation, which is called only when the factory
                            // was built with animated true.
                            var isBlink = false
                            textViewExpiry.text = getExpiryText(context, viewState)
                                .also {
                                    isBlink = it.isNotBlank()
                                }
                            if (animated) {
                                startAnimation(this, isBlink)
                            }

                        }
                }
            } else {
                if (viewState.isReminderSent) {
                    StandardReminderBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), sceneRoot, false
                    ).apply {
                        setViewState(viewState)

                        viewReminderInfo.setOnClickListener {
                            onBottomTipClick(
                                context,
                                layoutTipToolDefaultTop,
                                layoutTipToolDefaultBottom,
                                it
                            )
                        }
                    }

                } else {
                    StandardExpiryBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), sceneRoot, false
                    ).apply {
                        setViewState(viewState)
                        // The standard expiry layout receives the constructor's premium flag
                        // rather than a value from viewState.
                        setPremium(premium)

                    }
                }
            }
        }

    }

    /**
     * Forwards the tapped view and both prebuilt balloons to
     * ReminderTooltipHelper.showReminderTooltip.
     */
    private fun onTopTipClick(
        context: Context,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon,
        it: View
    ) = ReminderTooltipHelper.showReminderTooltip(
        context,
        it,
        layoutTipToolDefaultTop,
        layoutTipToolDefaultBottom
    )

    /**
     * Makes the same helper call with the same arguments as onTopTipClick; the standard reminder
     * layout's info view uses this one.
     */
    private fun onBottomTipClick(
        context: Context,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon,
        it: View
    ) =
        ReminderTooltipHelper.showReminderTooltip(
            context,
            it,
            layoutTipToolDefaultTop,
            layoutTipToolDefaultBottom
        )
}
