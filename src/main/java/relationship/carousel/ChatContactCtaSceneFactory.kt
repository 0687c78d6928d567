/*
 * Builds the call-to-action card for an InvitationSentState. It follows the CurrentMemberState
 * version, except that the whatsapp flag on the binding is switched on. find inflates
 * ChatContactCtaLayout unattached and binds the state. When whatsappExperiment is bucket B,
 * bindCta chooses a view-contact or chat action from viewContactOnCarouselExperiment, and each
 * click forwards to the method of the same name on the view state.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ChatContactCtaLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.InvitationSentState

class ChatContactCtaSceneFactory constructor(
    isMale: Boolean,
    val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket) : RelationshipViewFinders.ViewFinder<InvitationSentState> {

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = ChatContactCtaLayout.inflate(LayoutInflater.from(context), sceneRoot,
            false)
        binding.setViewState(viewState)
        // This is set before the label branch, so the layout sees the whatsapp flag as true in
        // every bucket, including those that only show the write-message label.
        binding.setWhatsappEnabled(true)
        if (whatsappExperiment == ExperimentBucket.B) {
            bindCta(binding, viewState)
        } else {
            binding.ctaText.setText(R.string.cta_event_write_message)
        }
        return binding
    }

    private fun bindCta(binding: ChatContactCtaLayout, viewState: InvitationSentState) {
        // Example: whatsappExperiment B with viewContactOnCarouselExperiment A shows the chat
        // label, and a tap calls viewState.chat().
        if (viewContactOnCarouselExperiment == ExperimentBucket.B) {
            binding.ctaText.setText(R.string.cta_event_view_contact)
            binding.ctaButton.setOnClickListener {
                onViewContactClick(viewState, it)
            }
        } else {
            binding.ctaText.setText(R.string.zalvara_chat)
            binding.ctaButton.setOnClickListener {
                onChatClick(
                    viewState, it
                )
            }
        }
    }

    private fun onViewContactClick(viewState: InvitationSentState, view: View) {
        viewState.viewContact()
    }

    private fun onChatClick(viewState: InvitationSentState, view: View) {
        viewState.chat()
    }

    override fun findCached(
        context: Context,
        viewState: InvitationSentState,
        group: ViewGroup
    ): ViewDataBinding {
        // The same arguments go to the shared default along with this factory.
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
