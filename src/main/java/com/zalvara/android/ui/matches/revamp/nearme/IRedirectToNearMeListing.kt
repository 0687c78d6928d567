package com.zalvara.android.ui.matches.revamp.nearme

/** A parent that can switch to the near-me list once a location is known. */
interface IRedirectToNearMeListing {
    fun redirectToNearMeListing()
}
