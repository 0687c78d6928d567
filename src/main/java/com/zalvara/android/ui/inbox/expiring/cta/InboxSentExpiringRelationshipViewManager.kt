/*
 * Builds the localized strings for the expiring sent-interest scenes: a contact caption chosen by
 * the user's gender, and an expiry message chosen by the expiring state, where only the soon state
 * embeds a day-count phrase.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.RelationshipActions

@Suppress("unused")
internal fun getSentCaption(context: Context, maleUser: Boolean): String {
    // A true maleUser selects the contact-her string, and one trailing space is appended to
    // whichever string is chosen.
    return "${context.getString(if (maleUser) R.string.contact_her_directly else R.string.contact_him_directly)} "
}

@Suppress("unused")
internal fun getExpiryText(context: Context, expiryState: RelationshipActions.EnumExpiringStates, daysRemaining: Int): String {
    // Any state other than these three yields an empty string, which the scene finders test with
    // isNotBlank.
    return when(expiryState) {
        RelationshipActions.EnumExpiringStates.expiring_today -> context.getString(R.string.member_contacted_expiring_today)
        RelationshipActions.EnumExpiringStates.expiring -> context.getString(R.string.member_contacted_expiring)
        RelationshipActions.EnumExpiringStates.expiring_soon -> context.getString(R.string.member_contacted_expiring_soon, getExpiringSoonText(daysRemaining))
        else -> ""
    }
}

/**
 * Examples: 1 gives "in 1 day", 3 gives "in 3 days", and 0 or any negative count gives an empty
 * phrase.
 */
private fun getExpiringSoonText(daysRemaining: Int): String {
    return when {
        daysRemaining == 1 -> "in "+daysRemaining+" day"
        daysRemaining < 1 -> ""
        else -> "in "+daysRemaining+" days"
    }
}
