/*
 * Builds the CTA for the current member from two experiment buckets. The WhatsApp bucket decides
 * whether the button is bound at all. When it is bound, the carousel bucket chooses between
 * view-contact and chat, as in ViewContactCarouselCtaBinder. The binding is always marked
 * inactive.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ActiveCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.CurrentMemberState

class WhatsappCtaBinder(
    val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket
) : RelationshipViewFinders.ViewFinder<CurrentMemberState> {

    private fun inflateBinding(context: Context, parent: ViewGroup): ActiveCtaBinding {
        val inflater = LayoutInflater.from(context)
        return ActiveCtaBinding.inflate(inflater, parent, false)
    }


    private fun ActiveCtaBinding.bindCta(
        viewState: CurrentMemberState,
    ) {

        // For example, whatsapp B with carousel A gives the chat text and chat(), while whatsapp B
        // with carousel B gives the view-contact text and viewContact().
        if (viewContactOnCarouselExperiment == ExperimentBucket.B) {
            ctaButton.setText(R.string.cta_event_view_contact)
            ctaButton.setOnClickListener { view ->
                onViewContactClick(viewState, view)
            }
        } else {
            ctaButton.setText(R.string.zalvara_chat)
            ctaButton.setOnClickListener { view ->
                onChatClick(viewState, view)
            }
        }
    }

    private fun onViewContactClick(viewState: CurrentMemberState, v: View) {
        viewState.viewContact()
    }

    private fun onChatClick(viewState: CurrentMemberState, v: View) {
        viewState.chat()
    }

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return inflateBinding(context, sceneRoot)
            .apply {
                this.viewState = viewState
                // This layout is shown inactive here, unlike the other binders that inflate
                // ActiveCtaBinding.
                this.active = false
                // Only bucket B reaches bindCta; any other bucket shows the write-message text and
                // sets no click listener in this method.
                if (whatsappExperiment == ExperimentBucket.B) {
                    bindCta(viewState)
                } else {
                    ctaButton.setText(R.string.cta_event_write_message)
                }
            }
    }
}
