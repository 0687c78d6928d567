package com.zalvara.android.ui.profile.detail.data

/** The profile lists of the app; the name is the list type sent to the server. */
@Suppress("EnumEntryName")
enum class ProfileTypeConstants {
    matches,
    most_preferred,
    preferred,
    featured,
    near_me,
    shortlisted,
    recent_visitors,
    broader,
    broader_unviewed,
    broader_viewed,
    reverse,
    reverse_unviewed,
    reverse_viewed,
    recently_viewed,
    recently_joined,
    discovery_recently_joined,
    discovery_recently_joined_viewed,
    discovery_recently_joined_unviewed,
    discovery_premium,
    discovery_premium_viewed,
    discovery_premium_unviewed,
    search_by_criteria,
    search_by_id,
    def,
    daily_recommendations
}
