package com.zalvara.android.ui.profile.detail.data

/** The profile lists of the app; the name is the list type sent to the server. */
@Suppress("EnumEntryName")
enum class ProfileTypeConstants {
    matches,
    daily_recommendations,
    recent_visitors,
    recently_viewed,
    discovery_premium_unviewed,
    broader,
    broader_unviewed,
    reverse_unviewed,
    recent_chat
}
