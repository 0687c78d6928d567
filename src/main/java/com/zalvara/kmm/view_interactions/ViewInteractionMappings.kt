package com.zalvara.kmm.view_interactions

/** The home screen's sub-tabs that a deep link can select. */
enum class SubTabMapping {
    MY_ZALVARA, DAILY10, MY_MATCHES, NEW_MATCHES, MORE_MATCHES, NEAR_ME, PROFILE_I_VIEWED, INBOX,
    SHORTLIST, FILTERED_OUT, RECENTLY_VIEWED, ACCEPTED, SENT_ITEMS, DELETED, SEARCH, ONLINE, RECENT
}

/** Screens that a deep link can open by name. */
enum class ScreenNameMapping {
    FenteRioSettings, FenteRioMultiEventListing, EditProfile, RateUsDialog
}

/** Profile listings that a deep link can open. */
enum class ProfileListingTypeMapping {
    RecentVisitors
}
