/*
 * Returns the gendered contact-directly string for the viewer with one space appended.
 */
package app.relationship.scene

import android.content.Context
import com.assameseshaadi.android.R

internal object ContactTextUtils {

    @JvmStatic
    fun getContactDirectlyText(context: Context, isMale: Boolean): String {
        return buildContactDirectlyText(context, isMale)
    }

    private fun buildContactDirectlyText(context: Context, isMale: Boolean): String {
        var contactTextResourceId: Int
        // A male viewer gets the her-variant resource and any other viewer gets the him-variant.
        // The returned text always ends in exactly one space.
        contactTextResourceId = if (isMale) {
            R.string.to_contact_her_directly_2
        } else {
            R.string.to_contact_him_directly_2
        }
        return "${context.getString(contactTextResourceId)} "
    }

}
