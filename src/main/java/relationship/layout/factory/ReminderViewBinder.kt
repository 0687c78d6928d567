/*
 * Picks and inflates the layout for a current member's reminder area from the state's access type,
 * reminder and tip flags, its membership, and two experiment inputs. find builds both reminder
 * balloons up front on every call, then walks a decision tree in which FREE_ACCESS and all other
 * access types take different branches. Some leaves call inflateDialogBinding,
 * inflateCompactBinding or inflateSheetBinding instead of inflating here. Tip icons in three
 * layouts go through separate click handlers, all ending in showTooltipByVersion with the prebuilt
 * balloons. Each call inflates a fresh binding, and findCached defers to the inherited
 * implementation.
 */
package relationship.layout.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.ui.relationship.views.MembershipLabelProvider
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import databinding.CallConsultantDarkCtaBinding
import databinding.FreeAccessTipBinding
import databinding.ReminderDefaultBinding
import databinding.ReminderEnabledBinding
import databinding.ReminderFreeAccessBinding
import databinding.ReminderTipBinding
import databinding.ReminderTipEnabledBinding
import databinding.WhatsappCtaBinding2
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant
import foc.FocUseCase
import viewstate.CurrentMemberState

class ReminderViewBinder(
    val tooltipEnabled: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val showTip: Boolean,
    focUseCase: FocUseCase,
    private val allowMalePa: ExperimentClient,
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        val membershipLabelProvider = MembershipLabelProvider(context)
        // Built eagerly, so each find call creates two balloons even when the chosen layout has no
        // tip icon; the click handlers capture these instances.
        val tooltipTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val tooltipBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)

        val viewBinding: ViewDataBinding = when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                // Under FREE_ACCESS, a sent reminder wins over membership and experiments.
                // Otherwise vip goes to the dark consultant layout, then a shown tip gets the tip
                // layout, and only then does the WhatsApp experiment decide.
                if (viewState.isReminderSent) {
                    ReminderFreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }
                } else {
                    if (viewState.membership == GlobalMembership.vip) {
                        (CallConsultantDarkCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                setViewState(viewState)
                                setCallConsultantState(viewState)
                                setWhatsappState(viewState)
                                setReminderState(viewState)
                                // The CTA flag comes from getCtaEnabledDefault rather than
                                // tooltipEnabled, and showTip only decides whether the dark-view
                                // animation runs.
                                setCtaEnabled(getCtaEnabledDefault())
                                if (showTip) {
                                    animateCallConsultantDarkViews()
                                }
                            })
                    } else {
                        if (viewState.showReminderTip) {
                            (FreeAccessTipBinding.inflate(LayoutInflater.from(context),
                                sceneRoot,
                                false).apply {
                                setViewState(viewState)
                                // The listener captures the balloons made at the top of find, so
                                // repeated taps reuse the same pair.
                                tooltipIcon.setOnClickListener {
                                    onFreeAccessTipClick(
                                        context,
                                        tooltipTop,
                                        tooltipBottom,
                                        it
                                    )
                                }
                            })
                        } else {
                            // Only bucket B consults the male PA variant: ENABLED leads to the
                            // dialog helper and any other variant to the compact helper. For
                            // example, FREE_ACCESS, reminder not sent, not vip, no tip, bucket B
                            // and a variant other than ENABLED end in inflateCompactBinding.
                            if (whatsappCtaExperiment == ExperimentBucket.B) {
                                when (allowMalePa.getVariant(MalePaFeature.MALE_PA)) {
                                    ExperimentVariant.ENABLED -> {
                                        inflateDialogBinding(context, sceneRoot, tooltipEnabled, showTip, viewState)
                                    }
                                    else -> {
                                        inflateCompactBinding(context, sceneRoot, showTip, viewState)
                                    }
                                }
                            } else {
                                (WhatsappCtaBinding2.inflate(LayoutInflater.from(context),
                                    sceneRoot,
                                    false).apply {
                                    setViewState(viewState)
                                    // The tooltip flag comes from the constructor, not from the
                                    // state.
                                    setShowTooltip(tooltipEnabled)

                                })
                            }
                        }
                    }
                }
            }
            else -> {
                // For access types other than FREE_ACCESS, this check comes before isReminderSent,
                // so a non-vip member in bucket B gets the dialog or sheet helper whether or not a
                // reminder was sent. The fallback here is the sheet helper, not the compact one
                // used under FREE_ACCESS.
                if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
                    when (allowMalePa.getVariant(MalePaFeature.MALE_PA)) {
                        ExperimentVariant.ENABLED -> {
                            inflateDialogBinding(context, sceneRoot, tooltipEnabled, showTip, viewState)
                        }
                        else -> {
                            inflateSheetBinding(context, sceneRoot, tooltipEnabled, showTip, viewState)
                        }
                    }
                } else {
                    // Reached by vip members, or when the bucket is not B; either way a sent
                    // reminder shows the enabled reminder layout.
                    if (viewState.isReminderSent) {
                        ReminderEnabledBinding.inflate(
                            LayoutInflater.from(context), sceneRoot, false
                        ).apply {
                            setViewState(viewState)
                        }
                    } else {

                        // Non-vip members choose the tip or default layout by showReminderTip. Vip
                        // members get the reverse test below, where no tip means the dark
                        // consultant layout and a tip means the reminder tip layout.
                        if (viewState.membership != GlobalMembership.vip) {
                            if (viewState.showReminderTip) {
                                (ReminderTipEnabledBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                ).apply {
                                    setViewState(viewState)
                                    tooltipIcon.setOnClickListener {
                                        onTipClick(
                                            context,
                                            tooltipTop,
                                            tooltipBottom,
                                            it
                                        )
                                    }
                                })
                            } else {
                                ReminderDefaultBinding.inflate(
                                    LayoutInflater.from(context), sceneRoot, false
                                ).apply {
                                    setViewState(viewState)
                                }
                            }
                        } else {
                            if (!viewState.showReminderTip) {
                                (CallConsultantDarkCtaBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                ).apply {
                                    setViewState(viewState)
                                    setCallConsultantState(viewState)
                                    setWhatsappState(viewState)
                                    setReminderState(viewState)
                                    setCtaEnabled(getCtaEnabledDefault())
                                    if (showTip) {
                                        animateCallConsultantDarkViews()
                                    }
                                })
                            } else {
                                (ReminderTipBinding.inflate(LayoutInflater.from(context),
                                    sceneRoot,
                                    false).apply {
                                    setViewState(viewState)
                                    tooltipIcon.setOnClickListener {
                                        onReminderTipClick(
                                            context,
                                            tooltipTop,
                                            tooltipBottom,
                                            it
                                        )
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
        return viewBinding
    }

    override fun findCached(
        context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup
    ): ViewDataBinding? {
        // Defers to the inherited findCached; this class keeps no cached binding of its own.
        return super.findCached(context, viewState, sceneRoot)
    }

    /**
     * The three tip handlers differ only in which layout's icon they serve; each passes the tapped
     * view first, then the top and bottom balloons, to showTooltipByVersion.
     */
    private fun onFreeAccessTipClick(
        context: Context, tooltipTop: Balloon, tooltipBottom: Balloon, it: View
    ) {
        showTooltipByVersion(context, it, tooltipTop, tooltipBottom)
    }

    private fun onReminderTipClick(
        context: Context, tooltipTop: Balloon, tooltipBottom: Balloon, it: View
    ) {
        showTooltipByVersion(context, it, tooltipTop, tooltipBottom)
    }

    private fun onTipClick(
        context: Context, tooltipTop: Balloon, tooltipBottom: Balloon, it: View
    ) = showTooltipByVersion(context, it, tooltipTop, tooltipBottom)
}
