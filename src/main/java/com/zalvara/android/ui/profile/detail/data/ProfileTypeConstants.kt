package com.zalvara.android.ui.profile.detail.data

/**
 * The profile lists the backend serves, sent and stored by constant name, so the names must not
 * change.
 */
enum class ProfileTypeConstants {
    received_inbox, received_premium, received_matching, received_expiring, received_filtered_out,
    sent_inbox, sent_viewed_by_profile, sent_unviewed_by_profile,
    expired_inbox, expired_sent_inbox,
    deleted_inbox, deleted_by_member, deleted_by_profile, deleted,
    accepted_inbox, accepted_request, accepted_phone, accepted_photo,
    most_relevant_inbox, premium_inbox, expiring_inbox, filtered_out_inbox,
    online_now, phone_verified, photo_uploaded
}
