/*
 * Picks and inflates the WhatsApp contact CTA layout for the current member state. The choice
 * walks a fixed decision tree over access type, expiry, VIP membership, reminder status, the
 * experiment bucket and the male-PA variant. Each branch binds the state to its layout and returns
 * at once. Only the expiring-VIP branches set the contact label and expiry text by hand, and they
 * can animate them. The reminder layouts wire their button to the top and bottom tooltip balloons
 * that are built at the start of each call.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringMemberBinding
import databinding.ExpiringVipBinding
import databinding.FallbackBinding
import databinding.FreeAccessBinding
import databinding.PremiumWhatsappBinding
import databinding.ReminderFreeBinding
import databinding.ReminderMemberBinding
import databinding.ReminderVipBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.inbox.expiring.cta.getExpiringPVWhatsappCta
import com.zalvara.android.ui.inbox.expiring.cta.getExpiringPVWhatsappCtaPremium
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import com.zalvara.android.ui.inbox.expiring.cta.startAnimation
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.CurrentMemberState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant
import foc.FocUseCase

/**
 * allowMale is the viewer-gender flag used in three ways: it picks the contact text variant, it is
 * the showStatus argument in the male-PA path and it is the allowMale variable on the layouts.
 */
class WhatsappCtaSceneFactory(
    val allowMale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    showTip: Boolean,
    private val animateOnBind: Boolean,
    focUsecase: FocUseCase,
    private val allowMalePa: ExperimentClient,
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup,
    ): ViewDataBinding {
        // Both balloons are built on every find call, whichever branch runs; only the three
        // reminder branches use them.
        val layoutTipToolDefaultTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val layoutTipToolDefaultBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)

        // FREE_ACCESS checks expiry first, then VIP, then reminder, then the bucket. Every other
        // access type checks the bucket first and lets expiry only decide later. For example, an
        // expired non-VIP member in bucket B gets the expiring-member layout under FREE_ACCESS but
        // the WhatsApp CTA under any other access type.
        when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                if (viewState.isExpired) {
                    return FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .apply {
                            setViewState(viewState)
                        }
                } else if (viewState.membership == GlobalMembership.vip) {
                    val membershipVip =
                        ExpiringVipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                setAccessState(viewState)
                                setProfileState(viewState)
                                setMatchState(viewState)

                                setReminderState(viewState)

                                // The presenter is read back from the accessState variable set
                                // just above, so it must come after setAccessState.
                                presenter = accessState
                            }
                    // With allowMale true the label gets the her-variant text, otherwise the
                    // him-variant, both ending in a space.
                    membershipVip.expiryLabel.text = ContactTextUtils.getContactDirectlyText(context, allowMale)
                    val expiryText = getExpiryText(context, viewState)
                    membershipVip.expiryText.text = expiryText

                    // A blank expiry text, for example only spaces, counts as not visible, and
                    // startAnimation receives false.
                    val isExpiryTextVisible = expiryText.isNotBlank()

                    if (animateOnBind) {
                        // add animation
                        startAnimation(
                            membershipVip,
                            isExpiryTextVisible
                        )
                    }
                    return membershipVip
                } else if (viewState.isReminderSent) {
                    return ReminderFreeBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot,
                        false
                    ).apply {
                        setViewState(viewState)
                        button.setOnClickListener {
                            ReminderTooltipHelper.showReminderTooltip(
                                context,
                                it,
                                layoutTipToolDefaultTop,
                                layoutTipToolDefaultBottom
                            )
                        }
                    }
                } else if (whatsappCtaExperiment == ExperimentBucket.B) {
                    // The variant is requested on every find call and is not cached between calls.
                    val allowMaleEnabled =
                        allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED
                    // When MALE_PA is ENABLED, the status view takes priority over the premium
                    // expiring CTA, and allowMale decides whether the status is shown.
                    if (allowMaleEnabled) {
                        return inflateStatusView(
                            context = context,
                            sceneRoot = sceneRoot,
                            showStatus = this@WhatsappCtaSceneFactory.allowMale,
                            animateEntrance = animateOnBind,
                            viewState = viewState
                        )
                    }

                    // When MALE_PA is not ENABLED, the premium expiring CTA receives the expiry
                    // text.
                    return getExpiringPVWhatsappCtaPremium(
                        context = context,
                        sceneRoot = sceneRoot,
                        animate = animateOnBind,
                        expiryText = getExpiryText(context, viewState),
                        viewState = viewState
                    )

                } else {
                    // Reached by non-expired, non-VIP free-access states with no reminder sent
                    // that are outside bucket B.
                    return PremiumWhatsappBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot,
                        false
                    ).apply {
                        setAccessState(viewState)
                        setAllowMale(allowMale)
                    }

                }
            }

            else -> {
                // The bucket path applies only to non-VIP members. A VIP in bucket B skips it and
                // falls through to the expiry and reminder checks below.
                if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
                    val allowMaleEnabled =
                        allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED
                    if (allowMaleEnabled) {
                        return inflateStatusView(
                            context = context,
                            sceneRoot = sceneRoot,
                            showStatus = this@WhatsappCtaSceneFactory.allowMale,
                            animateEntrance = animateOnBind,
                            viewState = viewState
                        )
                    }
                    // Unlike the premium variant, this CTA also takes allowMale and a title built
                    // from the same contact text as the VIP label.
                    return getExpiringPVWhatsappCta(
                        context = context,
                        sceneRoot = sceneRoot,
                        allowMale = allowMale,
                        animate = animateOnBind,
                        expiryText = getExpiryText(context, viewState),
                        title = ContactTextUtils.getContactDirectlyText(context, allowMale),
                        viewState = viewState
                    )

                } else if (viewState.isExpired) {
                    // Any expired state that did not take the bucket path lands here, VIP members
                    // included.
                    return ExpiringMemberBinding
                        .inflate(LayoutInflater.from(context), sceneRoot, false)
                        .apply {
                            setViewState(viewState)
                        }
                } else if (viewState.membership != GlobalMembership.vip) {
                    // A non-VIP member with no reminder sent gets the fallback layout. With a
                    // reminder sent, the reminder layout and its tooltip are used.
                    if (!viewState.isReminderSent) {
                        return FallbackBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        ).apply {
                            setViewState(viewState)
                        }
                    } else {
                        return ReminderMemberBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        ).apply {
                            setViewState(viewState)
                            button.setOnClickListener {
                                ReminderTooltipHelper.showReminderTooltip(
                                    context,
                                    it,
                                    layoutTipToolDefaultTop,
                                    layoutTipToolDefaultBottom
                                )
                            }
                        }

                    }
                } else {
                    // Under these access types a VIP is split by reminder status, which the
                    // free-access VIP branch does not check.
                    if (!viewState.isReminderSent) {
                        val membershipVip =
                            ExpiringVipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                                .apply {
                                    setAccessState(viewState)
                                    setProfileState(viewState)
                                    setMatchState(viewState)

                                    setReminderState(viewState)

                                    presenter = accessState
                                }
                        membershipVip.expiryLabel.text = ContactTextUtils.getContactDirectlyText(context, allowMale)
                        val expiryText = getExpiryText(context, viewState)
                        membershipVip.expiryText.text = expiryText

                        val isExpiryTextVisible = expiryText.isNotBlank()

                        if (animateOnBind) {
                            // add animation
                            startAnimation(
                                membershipVip,
                                isExpiryTextVisible
                            )
                        }
                        return membershipVip
                    } else {
                        return ReminderVipBinding
                            .inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                setViewState(viewState)
                                button.setOnClickListener {
                                    ReminderTooltipHelper.showReminderTooltip(
                                        context,
                                        it,
                                        layoutTipToolDefaultTop,
                                        layoutTipToolDefaultBottom
                                    )
                                }
                            }
                    }
                }
            }
        }

    }

    /**
     * Delegates to the SceneFinder default without change.
     */
    override fun findCached(
        context: Context,
        viewState: CurrentMemberState,
        group: ViewGroup
    ): ViewDataBinding? {
        return super.findCached(context, viewState, group)
    }

}
