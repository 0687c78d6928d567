/*
 * Chooses the member card layout for a CurrentMemberState. It splits first on free access versus
 * any other access type, then on WhatsApp connect, VIP membership, whether a reminder was sent,
 * and the WhatsApp CTA experiment bucket. When bucket B applies, the MALE_PA variant decides
 * between inflateStatusView and createIcon or createTickView. Two reminder balloons, one for
 * placement above a view and one for below, are built per call and captured by whichever reminder
 * button listener is wired, which passes them to ReminderTooltipHelper. Each binding is inflated
 * unattached and returned for the caller to add.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.AcceptedVipCardBinding
import databinding.DefaultCardBinding
import bindings.FreeOptionsBinding
import bindings.FreeReminderCardBinding
import bindings.FreeWhatsappConnectBinding
import bindings.MemberWhatsappConnectBinding
import bindings.ReminderAcceptedCardBinding
import bindings.ReminderAddedFreeCardBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant
import foc.FocUseCase
import viewstate.CurrentMemberState

/**
 * enableCtaAction is passed to the free options card and to the status and tick views, but not to
 * createIcon.
 */
class MembershipViewFactory(
    val enableCtaAction: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    showTooltips: Boolean,
    private val showVipTips: Boolean,
    focUseCase: FocUseCase,
    private val allowMalePa: ExperimentClient
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Both balloons are created before any branch is chosen, so they exist on every call even
        // when the inflated card has no reminder button.
        val layoutTipToolDefaultTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val layoutTipToolDefaultBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)

        val binding: ViewDataBinding

        // Free-access precedence is WhatsApp connect, then VIP, then reminder sent, then bucket B,
        // else the free options card; for example a free non-VIP user with no reminder in bucket A
        // gets FreeOptionsBinding.
        if (viewState.accessType == AccessType.FREE_ACCESS) {
            if (viewState.showWhatsappConnect()) {
                val whatsappConnectBinding = FreeWhatsappConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                binding = whatsappConnectBinding
                whatsappConnectBinding.setViewState(viewState)
            } else if (viewState.membership == GlobalMembership.vip) {
                val acceptedVipCardBinding = AcceptedVipCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                binding = acceptedVipCardBinding

                acceptedVipCardBinding.setViewState(viewState)
                // The same state object is bound to all four layout variables.
                acceptedVipCardBinding.setReminderState(viewState)
                acceptedVipCardBinding.setVipState(viewState)
                acceptedVipCardBinding.setMemberState(viewState)
                acceptedVipCardBinding.setHandler(acceptedVipCardBinding.getHandler())

                // The second-layout animation starts only when VIP tips are enabled.
                if (showVipTips){
                    acceptedVipCardBinding.animateLayoutTwo()
                }
            } else if (viewState.isReminderSent) {
                val reminderAddedFreeCardBinding = ReminderAddedFreeCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                binding = reminderAddedFreeCardBinding
                reminderAddedFreeCardBinding.setViewState(viewState)

                reminderAddedFreeCardBinding.reminderButton.setOnClickListener {
                    onReminderClickSecondary(context, layoutTipToolDefaultTop, layoutTipToolDefaultBottom, it)
                }
            } else if (whatsappCtaExperiment == ExperimentBucket.B) {
                binding =
                    if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                        inflateStatusView(context, sceneRoot, enableCtaAction, showVipTips, viewState)
                    } else {
                        // createIcon takes the VIP-tips flag as its animate argument and receives
                        // no CTA flag.
                        createIcon(
                            context = context,
                            group = sceneRoot,
                            animate = showVipTips,
                            viewState = viewState
                        )


                }
            } else {
                val freeOptionsBinding = FreeOptionsBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                binding = freeOptionsBinding

                freeOptionsBinding.setViewState(viewState)
                freeOptionsBinding.setEnableCtaAction(enableCtaAction)
            }
        } else {

            // For non-free access, bucket B with a non-VIP member is checked before WhatsApp
            // connect, so in that case the experiment view replaces the member WhatsApp connect
            // card; VIP members skip this branch.
            if (whatsappCtaExperiment === ExperimentBucket.B && viewState.membership !== GlobalMembership.vip) {
                binding =
                    if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                        inflateStatusView(context, sceneRoot, enableCtaAction, showVipTips, viewState)
                    } else {
                        createTickView(
                            context,
                            sceneRoot,
                            enableCtaAction,
                            showVipTips,
                            viewState
                        )

                    }

            } else if (viewState.showWhatsappConnect()) {
                val whatsappConnectBinding = MemberWhatsappConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                binding = whatsappConnectBinding
                whatsappConnectBinding.setViewState(viewState)
            } else if (viewState.membership != GlobalMembership.vip) {
                // Non-VIP
                if (!viewState.isReminderSent) {
                    // A non-VIP member without a sent reminder gets the default card; with a
                    // reminder sent, they get the reminder card whose button shows the tooltip.
                    val defaultCardBinding = DefaultCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    binding = defaultCardBinding
                    defaultCardBinding.setViewState(viewState)
                } else {
                    val freeReminderCardBinding = FreeReminderCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    binding = freeReminderCardBinding
                    freeReminderCardBinding.setViewState(viewState)

                    freeReminderCardBinding.reminderButton.setOnClickListener {
                        onReminderClickTertiary(
                            context,
                            layoutTipToolDefaultTop,
                            layoutTipToolDefaultBottom,
                            it
                        )
                    }
                }
            } else {
                // Vip
                if (!viewState.isReminderSent) {
                    // Same setup as the free-access VIP card above, including the animation gated
                    // on VIP tips.
                    val acceptedVipCardBinding = AcceptedVipCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    binding = acceptedVipCardBinding

                    acceptedVipCardBinding.setViewState(viewState)
                    acceptedVipCardBinding.setReminderState(viewState)
                    acceptedVipCardBinding.setVipState(viewState)
                    acceptedVipCardBinding.setMemberState(viewState)
                    acceptedVipCardBinding.setHandler(acceptedVipCardBinding.getHandler())
                    if (showVipTips){
                        acceptedVipCardBinding.animateLayoutTwo()
                    }
                } else {
                    // A VIP member who already sent a reminder gets the accepted-reminder card,
                    // whose button shows the tooltip.
                    val reminderAcceptedCardBinding =ReminderAcceptedCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    binding = reminderAcceptedCardBinding
                    reminderAcceptedCardBinding.setViewState(viewState)

                    reminderAcceptedCardBinding.reminderButton.setOnClickListener {
                        onReminderClickPrimary(context, layoutTipToolDefaultTop, layoutTipToolDefaultBottom, it)
                    }
                }
            }
        }

        // Every branch assigns binding exactly once, which Kotlin checks for this val, so no path
        // returns without a card.
        return binding
    }

    /**
     * The three reminder handlers forward identical arguments to
     * ReminderTooltipHelper.showReminderTooltip and differ only in which card they serve; this one
     * serves the non-free VIP accepted-reminder card.
     */
    private fun onReminderClickPrimary(
        context: Context,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon,
        view: View
    ) {
        ReminderTooltipHelper.showReminderTooltip(
            context,
            view,
            layoutTipToolDefaultTop,
            layoutTipToolDefaultBottom
        )
    }

    /**
     * Wired to the reminder button of the free-access reminder-added card.
     */
    private fun onReminderClickSecondary(
        context: Context,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon,
        view: View
    ) {
        ReminderTooltipHelper.showReminderTooltip(
            context,
            view,
            layoutTipToolDefaultTop,
            layoutTipToolDefaultBottom
        )
    }

    /**
     * Wired to the reminder button of the non-free, non-VIP reminder card.
     */
    private fun onReminderClickTertiary(
        context: Context,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon,
        view: View
    ) {
        ReminderTooltipHelper.showReminderTooltip(
            context,
            view,
            layoutTipToolDefaultTop,
            layoutTipToolDefaultBottom
        )
    }
}
