/*
 * Chooses the layout for the scene shown after an invitation is sent and binds the
 * InvitationSentState to it. The checks run in order, so experiment bucket B wins over a pending
 * state. Bucket B gives the WhatsApp CTA layout; otherwise a pending invitation gives the pending
 * notice. Anything else gives the invitation-sent layout, with its two text lines set from string
 * resources.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.FreeAccessWhatsappBinding
import databinding.InvitationSentBinding
import databinding.PendingNoticeBinding
import com.assameseshaadi.android.R
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.InvitationSentState

class InvitationSentViewFinder(
    val isFemale: Boolean,
    val whatsappCtaExperiment: ExperimentBucket,
    val isPremium: Boolean, // user is premium or not
    isEligible: Boolean
): BaseRelationshipViewManager.SceneFinder<InvitationSentState> {
    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup):ViewDataBinding {
        return when {
            whatsappCtaExperiment == ExperimentBucket.B -> {
                FreeAccessWhatsappBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setCtaState(viewState)
                    setViewState(viewState)
                    setContactState(viewState)
                    // The qualifier makes this read the finder's own isPremium rather than resolve
                    // against the binding that apply makes the receiver.
                    setIsPremium(this@InvitationSentViewFinder.isPremium)
                }
            }
            viewState.isPending -> {
                PendingNoticeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }
            else -> {
                InvitationSentBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also { binding ->
                    binding.setViewState(viewState)
                    if (whatsappCtaExperiment == ExperimentBucket.B) {
                        binding.txt1.text = context.getString(R.string.message_sent)
                        binding.txt2.text = context.getString(R.string.take_the_next_step)
                    } else {
                        binding.txt1.text = context.getString(R.string.invitation_sent)
                        // When isFemale is true this selects contact_her_directly; when it is
                        // false it selects contact_him_directly.
                        binding.txt2.text = context.getString(if (isFemale) R.string.contact_her_directly else R.string.contact_him_directly)
                    }
                }
            }
        }
    }
}
