package com.zalvara.android.tracking.metadata

/** The screen a tracked event happened on; sent by constant name. */
enum class SCREEN {
    DR,
    LISTING,
    PROFILE,
    PROFILE_PHOTO,
    SEARCH,
    STACKED
}
