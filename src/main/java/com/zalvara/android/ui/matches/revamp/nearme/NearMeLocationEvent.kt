package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location

/** Near-me matches are to be listed around [location]. */
data class NearMeLocationEvent(val location: Location) : NearMeRefreshEvent

/** The near-me location was cleared; the list goes back to the member's own location. */
object NearMeResetEvent : NearMeRefreshEvent
