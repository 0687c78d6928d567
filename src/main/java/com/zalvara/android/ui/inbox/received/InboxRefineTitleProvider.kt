/*
 * Maps a ProfileTypeConstants key to the heading text for an inbox refine list, choosing between
 * two label tables by SupportedVersions. getTitle sends V1 keys only to titleForInbox, and sends
 * V2 keys first to titleForRequestType, which covers list-level keys and hands every other key on
 * to titleForInbox. Some labels embed a pronoun derived from the member gender given at
 * construction.
 */
package com.zalvara.android.ui.inbox.received

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

class InboxRefineTitleProvider(context: Context, memberGender: GenderEnum, ) {
    /**
     * Selects the label table: V2 checks its own list-level keys first and then falls back to the
     * V1 table, so it covers every key V1 covers.
     */
    enum class SupportedVersions { V1, V2 }
    private val gender = memberGender

    /**
     * Labels for tab and filter keys; keys absent from this table, such as online_now or
     * premium_inbox, fall to else and yield an empty string.
     */
    private fun titleForInbox(constants: ProfileTypeConstants): String =
        when (constants) {
            ProfileTypeConstants.received_inbox                          -> "All Requests"
            ProfileTypeConstants.received_premium                        -> "Premium"
            ProfileTypeConstants.received_matching                       -> "Matching Preferences"
            ProfileTypeConstants.received_expiring                       -> "Expiring Soon"
            ProfileTypeConstants.received_filtered_out                   -> "Filtered Out"

            ProfileTypeConstants.sent_inbox          -> "All Requests"
            // With a MALE member gender this gives "Viewed by Her"; with any other gender it gives
            // "Viewed by Him".
            ProfileTypeConstants.sent_viewed_by_profile                  -> "Viewed by ${titleBasedOnGender}"
            ProfileTypeConstants.sent_unviewed_by_profile                -> "Not Viewed by ${titleBasedOnGender}"

            ProfileTypeConstants.expired_inbox       -> "All Requests"

            ProfileTypeConstants.expired_sent_inbox       -> "All Requests"

            ProfileTypeConstants.deleted_inbox       -> "All Requests"
            ProfileTypeConstants.deleted_by_member                       -> "Declined/Cancelled by Me"
            ProfileTypeConstants.deleted_by_profile                      -> "Declined/Cancelled by ${titleBasedOnGender}"
            ProfileTypeConstants.deleted                                 -> "Deleted"

            ProfileTypeConstants.accepted_inbox      -> "Accepted Requests"
            ProfileTypeConstants.accepted_request               -> "All Requests"
            ProfileTypeConstants.accepted_phone                          -> "Phone"
            ProfileTypeConstants.accepted_photo                          -> "Photo"
            else                                                         -> ""

        }

    /**
     * Checked before titleForInbox, so a key listed in both tables takes this label;
     * accepted_inbox gives "Accepted Requests" in both tables.
     */
    private fun titleForRequestType(
        constants: ProfileTypeConstants,
    ): String = when (constants) {

        ProfileTypeConstants.received_inbox,
        ProfileTypeConstants.sent_inbox,
        ProfileTypeConstants.expired_inbox,
        ProfileTypeConstants.expired_sent_inbox,
        ProfileTypeConstants.deleted_inbox,
        ProfileTypeConstants.accepted_request            -> "All Requests"
        ProfileTypeConstants.accepted_inbox              -> "Accepted Requests"
        ProfileTypeConstants.most_relevant_inbox         -> "Most relevant Requests"
        ProfileTypeConstants.premium_inbox               -> "Premium Requests"
        ProfileTypeConstants.expiring_inbox              -> "Expiring Soon"
        ProfileTypeConstants.filtered_out_inbox          -> "Filtered Out Requests"
        ProfileTypeConstants.online_now                  -> "Members online now"
        ProfileTypeConstants.phone_verified               -> "Phone verified Members"
        ProfileTypeConstants.photo_uploaded               -> "Members with Photos"

        else -> titleForInbox(constants)

    }


    /**
     * Example: premium_inbox returns "Premium Requests" for V2 but "" for V1, while
     * received_premium returns "Premium" in both, because V2 falls back to the V1 table.
     */
    fun getTitle(
        key: ProfileTypeConstants,
        supportedVersions: SupportedVersions
    ): String = when (supportedVersions) {
        SupportedVersions.V1 -> titleForInbox(key)
        SupportedVersions.V2 -> titleForRequestType(key)
    }

    /**
     * Re-evaluated on each read from the stored gender; only GenderEnum.MALE yields "Her", and
     * every other GenderEnum value yields "Him".
     */
    private val titleBasedOnGender : String
        get() = if(gender == GenderEnum.MALE)
            "Her"
        else
            "Him"

}
