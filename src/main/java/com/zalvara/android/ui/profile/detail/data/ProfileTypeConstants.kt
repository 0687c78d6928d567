/*
 * The constants are lower case so that each name equals the server's string. With that match,
 * valueOf on the server value yields the constant and name gives the string back, while a string
 * that matches no constant makes valueOf throw.
 */
package com.zalvara.android.ui.profile.detail.data

/** The lists a profile is shown from (server names); def is the default list. */
enum class ProfileTypeConstants {
    /**
     * The constants are in alphabetical order, so adding one shifts the ordinal of each that
     * follows it; store names, not ordinals.
     */
    accepted_inbox, accepted_phone, accepted_photo, accepted_request, blocked, broader,
    broader_unviewed, broader_viewed, buddylist_my_matches, bulk_interest, daily_recommendations,
    def, deleted, deleted_by_member, deleted_by_profile, deleted_inbox, discovery_premium,
    discovery_premium_unviewed, discovery_premium_viewed, discovery_recently_joined,
    discovery_recently_joined_unviewed, discovery_recently_joined_viewed, expired_inbox,
    expired_sent_inbox, expiring_inbox, featured, filtered_out_inbox, ignored, inbox_phone_book,
    matches, most_preferred, most_relevant_inbox, near_me, online_now, phone_verified,
    photo_uploaded, preferred, premium_inbox, received_expiring, received_filtered_out,
    received_inbox, received_matching, received_premium, recent_chat, recent_visitors,
    recently_joined, recently_viewed, request_inbox, reverse, reverse_unviewed, reverse_viewed,
    search_by_criteria, search_by_id, sent_inbox, sent_unviewed_by_profile, sent_viewed_by_profile,
    shortlisted
}
