/*
 * Builds an active CTA for a sent invitation whose button is chosen by an experiment bucket. find
 * inflates ActiveCtaBinding, binds the view state, marks it active, and then calls bindCta.
 * bindCta sets both the button text and its click handler.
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
import viewstate.InvitationSentState

class ViewContactCarouselCtaBinder(
    isEnabled: Boolean,
    private val viewContactOnCarouselExperiment: ExperimentBucket
) :
    RelationshipViewFinders.ViewFinder<InvitationSentState> {

    private fun inflateBinding(context: Context, parent: ViewGroup): ActiveCtaBinding {
        val inflater = LayoutInflater.from(context)
        return ActiveCtaBinding.inflate(inflater, parent, false)
    }


    private fun ActiveCtaBinding.bindCta(viewState: InvitationSentState) {

        // Only bucket B gets the view-contact button; every other bucket value, including any
        // added later, falls through to chat.
        if (viewContactOnCarouselExperiment == ExperimentBucket.B) {
            ctaButton.setText(R.string.cta_event_view_contact)
            // Each handler captures the viewState passed to find, so a reused binding needs find
            // or bindCta called again to point at a new state.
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

    private fun onViewContactClick(viewState: InvitationSentState, v: View) {
        viewState.viewContact()
    }

    private fun onChatClick(viewState: InvitationSentState, v: View) {
        viewState.chat()
    }

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return inflateBinding(context, sceneRoot)
            .apply {
                // The view state is set before bindCta, although bindCta overwrites the button
                // text and listener that the layout might otherwise derive from it.
                this.viewState = viewState
                this.active = true
                bindCta(viewState)
            }
    }
}
