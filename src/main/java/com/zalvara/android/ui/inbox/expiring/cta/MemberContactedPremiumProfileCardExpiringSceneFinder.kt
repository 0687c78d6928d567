/*
 * Picks one of several expiring sent-interest layouts for an InvitationSentState and returns at
 * the first rule that matches. The first test is the WhatsApp experiment on non-VIP members, then
 * expiry, then VIP membership paired with whether a reminder was sent. Layouts for a sent reminder
 * get an info icon that opens the reminder tooltip. The unsent VIP layout is wired to the WhatsApp
 * and remind handlers and can animate.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ExpiringPremiumProfileCardBinding
import databinding.ExpiringSentWhatsappCtaBinding
import databinding.MemberContactedVipFreeExpiringBinding
import databinding.PremiumProfileCardExpiringBinding
import databinding.ProfileCardExpiringBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.relationship.scene.ReminderTooltipHelper.showReminderTooltip
import app.relationship.scene.inflateStatusView
import viewstate.InvitationSentState
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

/**
 * Chooses the expiring profile card scene from the WhatsApp CTA experiment,
 * the membership and the reminder state of the view state.
 */

class MemberContactedPremiumProfileCardExpiringSceneFinder(
    val isMale: Boolean,
    val whatsappCtaExperiment: ExperimentBucket,
    private val shouldAnimate: Boolean,
    private val allowMalePa: ExperimentClient ,
) : BaseRelationshipViewManager.SceneFinder<InvitationSentState> {

    override fun find(
        context: Context, viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {


        // Both balloons are built on every call, before any branch, so the two tooltip listeners
        // below can capture them.
        val balloon = BalloonUtils.getCustomBalloonForReminderTop(context)
        val balloon1 = BalloonUtils.getCustomBalloonForReminderBottom(context)

        // This test comes before the isExpired check, so a non-VIP member in bucket B never
        // reaches the expired card, even when the state is expired.
        if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip)  {
                // PA whatsapp B

                if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {

                    // When the male PA feature is enabled, the status view takes the place of the
                    // WhatsApp CTA for this case.
                    return inflateStatusView(context, sceneRoot, isMale, shouldAnimate, viewState)


                }


                val expiryText = getExpiryText(context,viewState)

                return getExpiringPVWhatsappCtaPremium(
                    context,
                    sceneRoot,
                    shouldAnimate,
                    expiryText,
                    viewState
                )
        }


        // An expired state gets this card whatever its membership, because membership is checked
        // only afterwards.
        if (viewState.isExpired){

            val binding  = ExpiringPremiumProfileCardBinding.inflate(
                LayoutInflater.from(context), sceneRoot, false
            )
            binding.setViewState(viewState)
            return binding

        }
        return if (viewState.membership == GlobalMembership.vip) {


            // VIP with a reminder already sent: the info icon calls showReminderTooltip with the
            // tapped view and both balloons.
            if(viewState.isReminderSent) {
                val binding = MemberContactedVipFreeExpiringBinding.inflate(
                    LayoutInflater.from(context), sceneRoot, false
                )
                binding.setViewState(viewState)

                binding.ivReminderInfo.setOnClickListener {
                    showReminderTooltip(context, it, balloon, balloon1)
                }

                binding
            }
            else {
                // VIP without a reminder: the view state is both the WhatsApp and the remind
                // handler, and the caption and expiry text are set directly on the views.
                ExpiringSentWhatsappCtaBinding.inflate(
                    LayoutInflater.from(context), sceneRoot, false
                ).also {
                    it.setViewState(viewState)
                    it.setWhatsappHandler(viewState)
                    it.setRemindHandler(viewState)
                    it.tvCaption.text = getCaptionForPremiumUsers(context, isMale)
                    val expiryText = getExpiryText(context,viewState)

                    it.expiryText.text = expiryText

                    // An empty or whitespace-only expiry text makes showExpiry false, and that
                    // value is what startAnimation receives.
                    val showExpiry = expiryText.isNotBlank()

                    if (shouldAnimate) it.startAnimation(showExpiry)


                }
            }
        }
        else{

            // Non-VIP with a reminder sent: the same tooltip wiring as the VIP case, on the
            // premium card layout.
            if(viewState.isReminderSent) {

                val binding = PremiumProfileCardExpiringBinding.inflate(
                    LayoutInflater.from(context), sceneRoot, false
                )
                binding.setViewState(viewState)

                binding.ivReminderInfo.setOnClickListener {
                    showReminderTooltip(context, it, balloon, balloon1)
                }

                binding

            }
            else {

                // Non-VIP without a reminder: a plain card bound to the view state and the gender
                // flag, with no handlers set here.
                ProfileCardExpiringBinding.inflate(
                    LayoutInflater.from(context), sceneRoot, false
                ).also {
                    it.setViewState(viewState)
                    it.setIsMale(isMale)

                }


            }

        }

    }

}
