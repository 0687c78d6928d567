/*
 * Chooses and inflates the data-binding layout for the expiring scene of a member who was
 * contacted, returning it unattached so the caller can place it. Each find call first builds the
 * two reminder tooltip balloons, then walks a nested when tree. The tree splits on access type
 * first, then on the reminder-sent flag, VIP membership, the reminder-tip flag and the WhatsApp
 * CTA experiment bucket. Inside bucket B, the male PA experiment chooses between the status view
 * and a WhatsApp CTA. Within each when, the first matching condition wins, so reordering branches
 * changes which members see which layout.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringWhatsappVipCtaBinding
import databinding.FreeAccessTipBinding
import databinding.ReminderDefaultBinding
import databinding.ReminderEnabledBinding
import databinding.ReminderFreeAccessBinding
import databinding.ReminderTipBinding
import databinding.ReminderTipEnabledBinding
import databinding.WhatsappCtaBinding2
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant
import app.relationship.scene.inflateStatusView
import app.relationship.scene.ReminderTooltipHelper
import relationship.layout.factory.showTooltipByVersion
import foc.FocUseCase
import viewstate.CurrentMemberState

/**
 * Only shouldAnimate has a default, false, so callers that leave it out get static layouts.
 * allowMalePa is queried during find, not at construction.
 */
internal class MemberContactedProfileCardExpiringSceneFinder(
    val isMale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val shouldAnimate: Boolean = false,
    val focUseCase: FocUseCase,
    private val allowMalePa: ExperimentClient
) : RelationshipViewFinders.ViewFinder<CurrentMemberState> {

    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        // Both balloons are created on every call, even for layouts with no tooltip icon. They are
        // only shown from the tooltip click listeners below, which capture them.
        val reminderTopBalloon =
            BalloonUtils.getCustomBalloonForReminderTop(
                context
            )
        val reminderBottomBalloon: Balloon =
            BalloonUtils.getCustomBalloonForReminderBottom(context)
        // FREE_ACCESS has its own decision tree, and every other access type shares the else tree.
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                when {
                    // A sent reminder is checked first in the free-access tree. A VIP member who
                    // already sent a reminder therefore gets this layout, not the VIP CTA.
                    viewState.isReminderSent -> {
                        // Passing false for attachToParent lets sceneRoot supply layout params
                        // without adding the inflated root to it.
                        ReminderFreeAccessBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        ).apply {
                            setViewState(viewState)
                        }
                    }

                    viewState.membership == GlobalMembership.vip -> {
                        ExpiringWhatsappVipCtaBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        ).apply binding@{
                            setViewState(viewState)
                            setCtaListener(viewState)
                            setProfileListener(viewState)
                            setActionListener(viewState)
                            // getViewState reads back the value set on the binding by setViewState
                            // above, so this call must come after it.
                            setExpiringState(getViewState())
                            // The expiry text goes into expiryText, and whether it is non-blank is
                            // passed to startAnimation when shouldAnimate is true. For example, an
                            // empty expiry text passes false.
                            getExpiryText(context, viewState).apply {
                                expiryText.text = this
                                (this.isNotBlank()).also {
                                    if (shouldAnimate) {
                                        this@binding.startAnimation(it)
                                    }
                                }
                            }
                        }
                    }

                    // Reached for free-access members who are not VIP, have sent no reminder and
                    // have the tip flag set.
                    viewState.showReminderTip -> {
                        FreeAccessTipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                setViewState(viewState)
                                // Tapping the icon shows the reminder tooltip using the two
                                // balloons built at the start of find.
                                tooltipIcon.setOnClickListener {
                                    ReminderTooltipHelper.showReminderTooltip(
                                        context,
                                        it,
                                        reminderTopBalloon,
                                        reminderBottomBalloon
                                    )
                                }
                            }
                    }

                    // Reached only by free-access, non-VIP members with no sent reminder and no
                    // tip, and only in bucket B.
                    whatsappCtaExperiment == ExperimentBucket.B -> {
                        // The MALE_PA variant is read on each find, so a change in the experiment
                        // client shows up on the next bind.
                        if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                            inflateStatusView(
                                context,
                                sceneRoot,
                                isMale,
                                shouldAnimate,
                                viewState
                            )
                        } else {
                            // Free access uses the premium form of the expiring CTA, which is not
                            // given isMale. The non-free tree below uses the other form, which is.
                            getProfileCardExpiringWhatsappCtaPremium(
                                context, sceneRoot, shouldAnimate, viewState
                            )
                        }

                    }

                    else -> {
                        // Fallback for free-access members in any bucket other than B, bound with
                        // the state and the member's gender.
                        WhatsappCtaBinding2.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                setViewState(viewState)
                                setIsMale(isMale)
                            }
                    }
                }
            }
            else -> {
                when {
                    // Here the bucket-B check comes before isReminderSent, unlike in the
                    // free-access tree. A non-VIP member in bucket B therefore sees the CTA or
                    // status view even after sending a reminder, while VIP members skip this
                    // branch.
                    whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip -> {
                        if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                            inflateStatusView(
                                context,
                                sceneRoot,
                                isMale,
                                shouldAnimate,
                                viewState
                            )
                        } else {
                            getProfileCardExpiringWhatsappCta(
                                context, sceneRoot, this.isMale, shouldAnimate, viewState
                            )
                        }
                    }

                    // Reached by VIP members in any bucket and by non-VIP members outside bucket B
                    // who have sent a reminder.
                    viewState.isReminderSent -> {
                        ReminderEnabledBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                setViewState(viewState)
                            }
                    }
                    // Non-VIP members outside bucket B with no sent reminder choose between the
                    // default reminder and the tip layout.
                    viewState.membership != GlobalMembership.vip -> {
                        when {
                            !viewState.showReminderTip -> {
                                ReminderDefaultBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                ).apply {
                                    setViewState(viewState)
                                }

                            }
                            else -> {
                                ReminderTipEnabledBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                ).apply {
                                    setViewState(viewState)
                                    tooltipIcon.setOnClickListener {
                                        // This branch shows its tooltip through
                                        // showTooltipByVersion with the same balloons, while the
                                        // other tip layouts use ReminderTooltipHelper.
                                        showTooltipByVersion(
                                            context,
                                            it,
                                            reminderTopBalloon,
                                            reminderBottomBalloon
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // VIP members without a sent reminder: the tip flag chooses between the
                        // tip layout and the VIP WhatsApp CTA.
                        when {
                            !viewState.showReminderTip -> {
                                // Same VIP CTA setup as in the free-access tree, including setting
                                // the expiring state after the view state and animating only on
                                // non-blank expiry text.
                                ExpiringWhatsappVipCtaBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                ).apply binding@{
                                    setViewState(viewState)
                                    setCtaListener(viewState)
                                    setProfileListener(viewState)
                                    setActionListener(viewState)
                                    setExpiringState(getViewState())
                                    getExpiryText(context, viewState).apply {
                                        expiryText.text = this
                                        (this.isNotBlank()).also {
                                            if (shouldAnimate) {
                                                this@binding.startAnimation(it)
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // The VIP tip layout keeps the tooltip helper used in the
                                // free-access tip branch.
                                ReminderTipBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                ).apply {
                                    setViewState(viewState)
                                    tooltipIcon.setOnClickListener {
                                        ReminderTooltipHelper.showReminderTooltip(
                                            context,
                                            it,
                                            reminderTopBalloon,
                                            reminderBottomBalloon
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
