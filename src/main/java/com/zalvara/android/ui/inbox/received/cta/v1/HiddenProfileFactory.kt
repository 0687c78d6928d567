/*
 * Builds the call-to-action card for a member whose profile is hidden or deleted. The
 * constructor's hiddenReason code picks one of four messages, with pronouns from isFemale. find
 * then inflates a ContactHintCtaBinding detached from sceneRoot and binds that text, the view
 * state and the contact-hint flag.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ContactHintCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.HiddenMemberState

class HiddenProfileFactory(
        private val isFemale: Boolean,
        private val hiddenReason: String?,
        private val showContactHint: Boolean
) : RelationshipViewFinders.ViewFinder<HiddenMemberState> {

    override fun find(
            context: Context,
            viewState: HiddenMemberState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        val pronoun = if (isFemale) "her" else "his"

        // Matching is exact and case-sensitive. For example, "profile_deactivated_by_member" with
        // isFemale true gives "Member has deleted her profile.". A null or unrecognised reason
        // falls to else, which shows the same text as "profile_hidden_by_system".
        val ctaText = when (hiddenReason) {
            "deactivation_default_reason", "profile_hidden_by_member" ->
                "Member has decided to keep $pronoun profile hidden. Please check again after a few days."

            "profile_deactivated_by_member" ->
                "Member has deleted $pronoun profile."

            "profile_hidden_by_system" ->
                "The Profile has been temporarily hidden. Please check again after a few days."

            "profile_deactivated_by_system" ->
                "The Profile has been deleted."

            else -> "The Profile has been temporarily hidden. Please check again after a few days."
        }

        // Only the pronoun-bearing branches depend on isFemale. The system-side messages read the
        // same for either value.
        return ContactHintCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setCtaText(ctaText)
            setViewState(viewState)
            setShowContactHint(showContactHint)
        }
    }
}
