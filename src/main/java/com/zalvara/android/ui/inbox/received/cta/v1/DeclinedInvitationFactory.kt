/*
 * Builds the call-to-action card for an invitation that was declined. find inflates a
 * ContactHintCtaBinding, loads the gendered first sentence from string resources and appends a
 * fixed no-contact line. It then binds the view state and the contact-hint flag given to the
 * constructor.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ContactHintCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.DeclinedInvitationViewState

class DeclinedInvitationFactory(
        private val isMale: Boolean,
        private val showContactHint: Boolean
) : RelationshipViewFinders.ViewFinder<DeclinedInvitationViewState> {

    override fun find(
            context: Context,
            viewState: DeclinedInvitationViewState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The binding is inflated detached from sceneRoot, which only provides layout params, so
        // the caller attaches it.
        return ContactHintCtaBinding
                .inflate(LayoutInflater.from(context), sceneRoot, false)
                .apply {
                    val text = context.getString(if (isMale) R.string.she_declined_your_invitation else R.string.he_declined_your_invitation)
                    // The resource text and the fixed sentence are joined with a newline, so the
                    // card always shows two lines of text even if the resource string is empty.
                    setCtaText(text + "\nThis member cannot be contacted.")
                    setViewState(viewState)
                    setShowContactHint(showContactHint)
                }
    }
}
