/*
 * Builds the call-to-action card for an invitation that the other member cancelled. find inflates
 * a ContactHintCtaBinding and fills it with a gendered message, the given view state and the
 * contact-hint flag fixed at construction.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ContactHintCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.CancelledViewState

class CancelledInvitationFactory(
        private val isFemale: Boolean,
        private val showContactHint: Boolean
) : RelationshipViewFinders.ViewFinder<CancelledViewState> {

    override fun find(
            context: Context,
            viewState: CancelledViewState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        // isFemale picks the pronouns, so false gives "He Cancelled his Invitation.", and both
        // variants get the no-contact sentence after a line break.
        val ctaText = (if (isFemale) "She Cancelled her Invitation." else "He Cancelled his Invitation.") +
                "\nThis member cannot be contacted."

        // attachToRoot is false, so sceneRoot only supplies layout params and the caller must add
        // the returned root itself.
        return ContactHintCtaBinding
                .inflate(LayoutInflater.from(context), sceneRoot, false)
                .apply {
                    setCtaText(ctaText)
                    setViewState(viewState)
                    setShowContactHint(showContactHint)
                }
    }
}
