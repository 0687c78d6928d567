/*
 * Chooses and fills the data-binding layout for a sent-invitation CTA. The experiment check comes
 * first and can return a WhatsApp-style scene from helper functions; otherwise expiry, then VIP
 * membership, then isReminderSent pick one of five inflated layouts. Reminder-sent layouts wire
 * their info view to ReminderTooltipHelper using two balloons built at the start of each call. The
 * VIP expiry layout sets its caption and expiry text directly and animates only when shouldAnimate
 * is set.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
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
import com.zalvara.android.ui.inbox.expiring.cta.startAnimation
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.InvitationSentState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

class ProfileDetailsCtaBinder(
    val isMale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val shouldAnimate: Boolean,
    private val allowMalePa: ExperimentClient,
) : BaseRelationshipViewManager.SceneFinder<InvitationSentState> {

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup,
    ): ViewDataBinding {

        // Both balloons are built on every call, though only the reminder-sent layouts use them.
        val topToolTip = BalloonUtils.getCustomBalloonForReminderTop(context)
        val bottomToolTip = BalloonUtils.getCustomBalloonForReminderBottom(context)


        // Bucket B with a non-VIP member returns before isExpired is read, so an expired
        // invitation in this case still gets the status or WhatsApp scene.
        if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
            return if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
                inflateStatusView(
                    context,
                    sceneRoot,
                    isMale,
                    shouldAnimate,
                    viewState
                )
            } else {
                // The expiring text for this scene comes from getExpiringText with the state's
                // expiryState and expiryDaysLeft.
                getExpiringPVWhatsappCtaPremium(
                    context,
                    sceneRoot,
                    shouldAnimate,
                    getExpiringText(
                        context,
                        viewState.expiryState,
                        viewState.expiryDaysLeft
                    ),
                    viewState
                )
            }
        }

        if (viewState.isExpired) {
            val binding = ExpiringPvBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.setViewState(viewState)
            return binding
        }


        // Only VIP or non-B-bucket states get here, and none of them is expired.
        if (viewState.membership == GlobalMembership.vip) {
            val binding: ViewDataBinding
            if (viewState.isReminderSent) {
                binding = PremiumReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                binding.setViewState(viewState)
                binding.viewReminderInfo.setOnClickListener {
                    ReminderTooltipHelper.showReminderTooltip(context, it, topToolTip, bottomToolTip)
                }
            } else {
                binding = PremiumExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                binding.setViewState(viewState)
                binding.setExpiryViewState(viewState)
                binding.setMembershipState(viewState)
                // Caption and expiry text are written straight to the views rather than through
                // binding variables.
                binding.textViewCaption.text = getCaptionForPremiumUsers(context, isMale)
                val expiringText = getExpiringText(
                    context,
                    viewState.expiryState,
                    viewState.expiryDaysLeft
                )
                binding.textViewExpiry.text = expiringText
                // A blank expiring text gives false, and that is the value startAnimation
                // receives.
                val hasStringChanged = expiringText.isNotBlank()

                if (shouldAnimate) {
                    startAnimation(binding, hasStringChanged)
                }
            }
            return binding
        }

        // Reaching this point means the state is not expired, not VIP and, because non-VIP bucket
        // B returned earlier, in a bucket other than B.
        return if (viewState.isReminderSent) {
            val binding = StandardReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.setViewState(viewState)
            binding.viewReminderInfo.setOnClickListener {
                ReminderTooltipHelper.showReminderTooltip(context, it, topToolTip, bottomToolTip)
            }
            binding
        } else {
            // Only the standard expiry layout receives the gender flag.
            val binding = StandardExpiryBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.setViewState(viewState)
            binding.setIsMale(isMale)
            binding
        }

    }
}
