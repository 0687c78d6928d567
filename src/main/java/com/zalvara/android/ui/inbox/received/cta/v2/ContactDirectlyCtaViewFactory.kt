/*
 * Builds the contact-directly card for the current member, using gendered lead-in text. It can
 * optionally show a tooltip on that card, depending on the enabled flag passed to the constructor.
 */
package com.zalvara.android.ui.inbox.received.cta.v2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import foc.FocUseCase
import viewstate.CurrentMemberState

class ContactDirectlyCtaViewFactory(
    private val female: Boolean, focUsecase: FocUseCase, private val enabled: Boolean
) : RelationshipViewFinders.ViewFinder<CurrentMemberState> {

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = inflateContactDirectlyCard(context, sceneRoot, buildContactText(context), viewState)

        // The tooltip is shown only when the constructor's enabled flag is true. The card itself
        // is always inflated.
        if (isEnabled)
            showContactTooltip(binding)

        return binding
    }

    /**
     * Picks the her or him string resource from the female flag and appends ", " so the text can
     * run straight into the rest of the card's sentence.
     */
    private fun buildContactText(context: Context): String {
        return (if (female) context.getString(R.string.to_contact_her_directly) else
            context.getString(R.string.to_contact_him_directly))
                .plus(", ")
    }

    internal val isEnabled: Boolean
        get() {
            return enabled
        }

}
