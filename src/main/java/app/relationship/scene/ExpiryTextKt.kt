/*
 * Builds the user-facing expiry and contact-directly strings from string resources and exposes
 * them through two public wrappers around private builders.
 */
package app.relationship.scene

import android.content.Context
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.RelationshipActions

/**
 * 1 gives "in 1 day" and 5 gives "in 5 days"; 0 or any negative count gives an empty string.
 */
private fun getExpiryDaysText(expiringDays: Int) =
    when{
        expiringDays == 1 -> "in $expiringDays day"
        // Because 1 is matched first, this branch only sees counts of 2 or more.
        expiringDays >= 1 -> "in $expiringDays days"
        else -> ""
    }

/**
 * Only expiring_soon uses the day count, inserted as a format argument; any state outside the
 * three listed yields an empty string.
 */
private fun getExpiringStateText(context: Context, states: RelationshipActions.EnumExpiringStates, expiringDays: Int): String {
    return when(states){
        RelationshipActions.EnumExpiringStates.expiring_today -> context.getString(R.string.member_contacted_expiring_today)
        RelationshipActions.EnumExpiringStates.expiring_soon -> context.getString(R.string.member_contacted_expiring_soon, getExpiryDaysText(expiringDays))
        RelationshipActions.EnumExpiringStates.expiring -> context.getString(R.string.member_contacted_expiring)
        else -> ""
    }
}

/**
 * A male current user gets the contact_her_directly_2 string, anyone else gets
 * contact_him_directly_2; a trailing space is appended so text can follow directly.
 */
private fun buildContactDirectlyText(context: Context, isMale : Boolean) : String
{
    val contactYourDirectlyText: String = if(isMale) context.getString(
        R.string.contact_her_directly_2) else context.getString(R.string.contact_him_directly_2)
    return "$contactYourDirectlyText "
}

/**
 * Public entry point; it forwards unchanged to getExpiringStateText.
 */
fun getExpiringText(context: Context, states: RelationshipActions.EnumExpiringStates, expiringDays: Int) = getExpiringStateText(context,states,expiringDays)

/**
 * Public entry point; it forwards unchanged to buildContactDirectlyText.
 */
fun getContactDirectlyText(context: Context, isMale : Boolean) = buildContactDirectlyText(context,isMale)
