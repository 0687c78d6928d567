/*
 * Picks the profile-details call-to-action binding for a CurrentMemberState. The choice depends on
 * its access type, lock state, membership and reminder flag, plus a WhatsApp CTA experiment bucket
 * and a male PA feature variant. Free-access profiles and all others follow separate decision
 * chains, and the order of checks in each chain decides which layout wins when several flags hold.
 * Every tip button on the reminder layouts passes the pair of balloons built for that find call to
 * showReminderTooltip.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.FreeAccessPlainBinding
import databinding.FreeAccessCtaBinding
import databinding.FreeAccessTooltipBinding
import databinding.ExpiringProfileBinding
import databinding.ProfileLockedBinding
import databinding.ProfilePremiumTooltipBinding
import databinding.ProfileReminderBinding
import databinding.ProfileStandardBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.inbox.expiring.cta.getExpiringPVWhatsappCta
import com.zalvara.android.ui.inbox.expiring.cta.getExpiringPVWhatsappCtaPremium
import com.zalvara.android.ui.inbox.expiring.cta.startAnimation
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import viewstate.CurrentMemberState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant
import foc.FocUseCase
import app.relationship.scene.ReminderTooltipHelper.showReminderTooltip

class ProfileDetailsSceneFactory constructor(
    val isPremium: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    isFocExperimentEnabled: Boolean,
    private val shouldAnimate: Boolean,
    focUsecase: FocUseCase,
    private val allowMalePa: ExperimentClient
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Both balloons are built on every find call, even when the chosen layout has no tip
        // button.
        val topBalloon = BalloonUtils.getCustomBalloonForReminderTop(context)
        val botmBalloon = BalloonUtils.getCustomBalloonForReminderBottom(context)
        val inflater = LayoutInflater.from(context)
        when (viewState.accessType) {

            AccessType.FREE_ACCESS -> {
                // The lock is checked first, so a locked VIP free-access profile gets
                // FreeAccessCta rather than the expiring layout.
                if (viewState.isLocked) {
                    return FreeAccessCtaBinding.inflate(inflater, sceneRoot, false).also {
                        it.viewState = viewState
                    }
                } else if (viewState.membership == GlobalMembership.vip) {
                    return ExpiringProfileBinding.inflate(inflater, sceneRoot, false).also {
                        it.baseViewState = viewState
                        it.extraState = viewState
                        it.ctaTextHolder = viewState
                        it.sceneTarget = viewState
                        it.expiringSoon = it.reminderFlag
                        it.contactLabel.text = getContactDirectlyText(context, isPremium)
                        val stateText =
                            getExpiringText(context, viewState.expiryState, viewState.expiryDaysLeft)
                        it.expiryText.text = stateText
                        val show = stateText.isNotBlank()
                        if (shouldAnimate)
                            startAnimation(it, show)
                    }
                } else if (viewState.hasReminder) {
                    return FreeAccessTooltipBinding.inflate(inflater, sceneRoot, false).also {
                        it.viewState = viewState
                        it.tipButton.setOnClickListener {
                            showTipForReminderCta(context, topBalloon, botmBalloon, it)
                        }
                    }
                } else if (whatsappCtaExperiment == ExperimentBucket.B) {
                    if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                        return inflateStatusView(
                            context,
                            sceneRoot,
                            isPremium,
                            shouldAnimate,
                            viewState
                        )
                    }
                    // Unlike the non-free-access path, this call gets no contact-directly text and
                    // no isPremium flag.
                    return getExpiringPVWhatsappCtaPremium(
                        context, sceneRoot, shouldAnimate,
                        getExpiringText(context, viewState.expiryState, viewState.expiryDaysLeft),
                        viewState
                    )
                } else {
                    return FreeAccessPlainBinding.inflate(inflater, sceneRoot, false).also {
                        it.baseViewState = viewState
                        it.premium = isPremium
                    }
                }
            }

            else -> {
                // The experiment check comes before the lock check. So in bucket B a locked
                // non-VIP profile gets the WhatsApp CTA rather than ProfileLocked, while VIP
                // members fall through to the checks below.
                if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
                    if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                        return inflateStatusView(
                            context,
                            sceneRoot,
                            isPremium,
                            shouldAnimate,
                            viewState
                        )
                    }
                    return getExpiringPVWhatsappCta(
                        context, sceneRoot, isPremium, shouldAnimate,
                        getExpiringText(context, viewState.expiryState, viewState.expiryDaysLeft),
                        getContactDirectlyText(context, isPremium),
                        viewState
                    )
                } else if (viewState.isLocked) {
                    // Reached by any locked profile outside bucket B, and by locked VIP profiles
                    // in bucket B.
                    return ProfileLockedBinding.inflate(inflater, sceneRoot, false).also {
                        it.viewState = viewState
                    }
                } else if (viewState.membership != GlobalMembership.vip) {
                    // Unlocked non-VIP profiles split on hasReminder. Only the reminder layout
                    // gets a tip button.
                    if (!viewState.hasReminder) {
                        return ProfileStandardBinding.inflate(inflater, sceneRoot, false).also {
                            it.viewState = viewState
                        }
                    } else {
                        return ProfileReminderBinding.inflate(inflater, sceneRoot, false).also {
                            it.viewState = viewState
                            it.tipButton.setOnClickListener {
                                showTipForPremiumCta(context, topBalloon, botmBalloon, it)
                            }
                        }
                    }
                } else {
                    if (!viewState.hasReminder) {
                        // This branch sets up the same expiring layout as the free-access VIP case
                        // above, including the contact label and the optional animation.
                        return ExpiringProfileBinding.inflate(inflater, sceneRoot, false).also {
                            it.baseViewState = viewState
                            it.extraState = viewState
                            it.ctaTextHolder = viewState
                            it.sceneTarget = viewState
                            it.expiringSoon = it.reminderFlag
                            it.contactLabel.text = getContactDirectlyText(context, isPremium)
                            val stateText = getExpiringText(
                                context,
                                viewState.expiryState,
                                viewState.expiryDaysLeft
                            )
                            it.expiryText.text = stateText
                            val show = stateText.isNotBlank()
                            if (shouldAnimate)
                                startAnimation(it, show)
                        }
                    } else {
                        return ProfilePremiumTooltipBinding.inflate(inflater, sceneRoot, false)
                            .also {
                                it.viewState = viewState
                                it.tipButton.setOnClickListener {
                                    showTipForVipCta(context, topBalloon, botmBalloon, it)
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * All three tip helpers pass the same arguments in the same order to showReminderTooltip and
     * behave identically. Their names only tie each helper to the layout whose tip button calls
     * it.
     */
    private fun showTipForVipCta(
        context: Context,
        topBalloon: Balloon,
        btmBalloon: Balloon,
        view: View
    ) {
        showReminderTooltip(context, view, topBalloon, btmBalloon)
    }

    private fun showTipForReminderCta(
        context: Context,
        topBalloon: Balloon,
        btmBalloon: Balloon,
        view: View
    ) {
        showReminderTooltip(context, view, topBalloon, btmBalloon)
    }

    private fun showTipForPremiumCta(
        context: Context,
        topBalloon: Balloon,
        botmBalloon: Balloon,
        view: View
    ) {
        showReminderTooltip(context, view, topBalloon, botmBalloon)
    }
}
