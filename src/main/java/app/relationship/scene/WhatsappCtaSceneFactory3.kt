/*
 * Chooses the layout for a sent-invitation CTA scene by testing, in a fixed order, the experiment
 * bucket with membership, then expiring PV, then VIP membership, then whether a reminder was sent.
 * Bucket B for a non-VIP member goes to the MALE_PA experiment, which picks the status view or the
 * expiring-PV WhatsApp CTA. Both reminder tooltip balloons are built on every find call and reach
 * ReminderTooltipHelper only through the reminder layouts' info-view click listeners.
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
import com.zalvara.android.ui.inbox.expiring.cta.getExpiringPVWhatsappCtaPremium
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import com.zalvara.android.ui.inbox.expiring.cta.startAnimation
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import viewstate.InvitationSentState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

/**
 * premium feeds the status view, the premium caption and the standard expiry layout.
 */
class WhatsappCtaSceneFactory3(
    val premium: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val animate: Boolean,
    private val allowMalePa: ExperimentClient
) : SceneFinder<InvitationSentState> {

    /**
     * Both tip handlers forward the same two balloons to ReminderTooltipHelper. They differ only
     * in which reminder layout attaches them.
     */
    private fun onTopTipClick(
        context: Context,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon,
        view: View
    ) {
        ReminderTooltipHelper.showReminderTooltip(
            context, view, layoutTipToolDefaultTop,
            layoutTipToolDefaultBottom
        )
    }

    private fun onBottomTipClick(
        context: Context,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon,
        view: View) {

        ReminderTooltipHelper.showReminderTooltip(
            context, view, layoutTipToolDefaultTop,
            layoutTipToolDefaultBottom
        )
    }

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val inflater = LayoutInflater.from(context)
        // Both balloons are created before any branch is chosen, even when the chosen layout never
        // uses them.
        val layoutTipToolDefaultTop =
            com.zalvara.android.utils.tool_tip.BalloonUtils.getCustomBalloonForReminderTop(context)
        val layoutTipToolDefaultBottom =
            com.zalvara.android.utils.tool_tip.BalloonUtils.getCustomBalloonForReminderBottom(
                context
            )

        // Order matters here: bucket B catches non-VIP states first, even expiring ones. For
        // example, bucket B with standard membership and isExpiringPv true takes the MALE_PA path,
        // not ExpiringPvBinding, while a VIP in bucket B falls through to the later checks.
        return if (whatsappCtaExperiment == ExperimentBucket.B
            && viewState.membership != GlobalMembership.vip
        ) {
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
                // This is the non-VIP fallback when MALE_PA isn't ENABLED, and it receives the
                // expiry text computed from the view state.
                getExpiringPVWhatsappCtaPremium(
                    context, sceneRoot, animate,
                    getExpiryText(context, viewState), viewState
                )
            }
        } else if (viewState.isExpiringPv) {
            val expiringPvBinding = ExpiringPvBinding.inflate(inflater, sceneRoot, false)
            expiringPvBinding.setViewState(viewState)
            expiringPvBinding
        } else if (viewState.membership == GlobalMembership.vip) {
            // A VIP who has already sent a reminder gets the reminder layout with the top-tip
            // listener, and otherwise gets the premium expiry CTA.
            if (viewState.isReminderSent) {
                val reminderBinding = PremiumReminderBinding.inflate(inflater, sceneRoot, false)
                reminderBinding.setViewState(viewState)

                reminderBinding.viewReminderInfo.setOnClickListener { view ->
                    onTopTipClick(
                        context, layoutTipToolDefaultTop,
                        layoutTipToolDefaultBottom, view
                    )
                }
                reminderBinding
            } else {
                val premiumExpiryBinding = PremiumExpiryBinding.inflate(inflater, sceneRoot, false)
                premiumExpiryBinding.setViewState(viewState)
                // The same state object is bound to three separate layout variables.
                premiumExpiryBinding.setExpiryViewState(viewState)
                premiumExpiryBinding.setCtaViewState(viewState)

                premiumExpiryBinding.textViewCaption.setText(getCaptionForPremiumUsers(context, premium))
                val expiryText = getExpiryText(context, viewState)
                premiumExpiryBinding.textViewExpiry.setText(expiryText)
                // shouldAnimate is false when the expiry text is blank, and startAnimation is
                // called only when the constructor's animate flag is set.
                val shouldAnimate = expiryText.isNotBlank()

                if (animate) {
                    startAnimation(premiumExpiryBinding, shouldAnimate)
                }
                premiumExpiryBinding
            }
        } else if (viewState.isReminderSent) {
            val reminderBinding = StandardReminderBinding.inflate(inflater, sceneRoot, false)
            reminderBinding.setViewState(viewState)

            reminderBinding.viewReminderInfo.setOnClickListener { view ->
                onBottomTipClick(
                    context, layoutTipToolDefaultTop,
                    layoutTipToolDefaultBottom, view
                )
            }

            reminderBinding
        } else {
            // The final fallback binds premium as a layout variable beside the view state.
            val sendNowBinding = StandardExpiryBinding.inflate(inflater, sceneRoot, false)
            sendNowBinding.setViewState(viewState)
            sendNowBinding.setPremium(premium)

            sendNowBinding
        }
    }
}
