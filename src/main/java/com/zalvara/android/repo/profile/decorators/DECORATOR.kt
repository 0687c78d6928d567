package com.zalvara.android.repo.profile.decorators

/**
 * Which screen a profile is loaded for; each has its own profile source.
 */
enum class DECORATOR {
    INBOX, SEARCH, PROFILE_PAGE, PROFILE_PAGE_2, PROFILE_PAGE_NEAR_ME, PROFILE_PAGE_RV
}
