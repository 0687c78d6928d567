package com.zalvara.android.model.relationship

/**
 * Where the signed-in member stands with another profile. MEMBER_* states are the member's own
 * moves (sent, cancelled, accepted...), PROFILE_* the other profile's moves towards the member.
 */
enum class RelationshipStatus {
    NOT_CONTACTED,
    MEMBER_CONTACTED,
    MEMBER_CONTACTED_TODAY,
    MEMBER_REMINDER_SENT,
    MEMBER_CANCELLED,
    MEMBER_ACCEPTED,
    MEMBER_DECLINED,
    MEMBER_BLOCKED,
    MEMBER_FILTERED,
    MEMBER_FILTERED_CONTACTED,
    PROFILE_CONTACTED,
    PROFILE_ACCEPTED,
    PROFILE_DECLINED,
    PROFILE_CANCELLED,
    PROFILE_BLOCKED,
    PROFILE_FILTERED,
    PROFILE_FILTERED_CONTACTED,
    PROFILE_HIDDEN,
}
