/*
 * Builds the call-to-action card shown for a CurrentMemberState, with its label and click action
 * chosen by two experiment buckets. find inflates ChatContactCtaLayout without attaching it, binds
 * the view state, forces the whatsapp flag off, then branches on whatsappExperiment. Only bucket B
 * reaches bindCta, which uses viewContactOnCarouselExperiment to pick between a view-contact and a
 * chat action. Each of those actions is forwarded to the method of the same name on the view
 * state.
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
import viewstate.CurrentMemberState

class ChatContactCtaEventSceneFactory(
    private val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket
) : RelationshipViewFinders.ViewFinder<CurrentMemberState> {


    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // attachToRoot is false, so sceneRoot only supplies layout params and the caller decides
        // when the returned root is added.
        val binding = ChatContactCtaLayout.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setViewState(viewState)
        binding.setWhatsappEnabled(false)
        // Every bucket other than B keeps the write-message label and gets no click listener from
        // this factory.
        if (whatsappExperiment == ExperimentBucket.B) {
            bindCta(binding, viewState)
        } else {
            binding.ctaText.setText(R.string.cta_event_write_message)
        }
        return binding
    }

    private fun bindCta(binding: ChatContactCtaLayout, viewState: CurrentMemberState) {
        // Example: with both buckets at B the label reads as view-contact and a tap calls
        // viewState.viewContact().
        if (viewContactOnCarouselExperiment == ExperimentBucket.B) {
            binding.ctaText.setText(R.string.cta_event_view_contact)
            binding.ctaButton.setOnClickListener {
                onViewContactClick(viewState, it)
            }
        } else {
             binding.ctaText.setText(R.string.zalvara_chat)
            binding.ctaButton.setOnClickListener { onChatClick(viewState, it) }
        }
    }

    private fun onViewContactClick(viewState: CurrentMemberState, view: View) {
        viewState.viewContact()
    }

    private fun onChatClick(viewState: CurrentMemberState, view: View) {
        viewState.chat()
    }

    override fun findCached(
        context: Context,
        viewState: CurrentMemberState,
        group: ViewGroup
    ): ViewDataBinding {
        // Delegates to the shared default, handing it this factory and the same arguments.
        return RelationshipViewFinders.ViewFinder.ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }

}
