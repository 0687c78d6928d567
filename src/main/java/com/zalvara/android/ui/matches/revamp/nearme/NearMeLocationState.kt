package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location

/** What the home screen's location capture found, as the near-me screens hear it. */
sealed class NearMeLocationState

class NearMeLocationAvailable(val location: Location) : NearMeLocationState()

class NearMeLocationUnavailable : NearMeLocationState()

/** A screen that lists matches near the member and follows the home screen's location capture. */
interface NearMeLocationAware {
    fun onLocationStateChanged(state: NearMeLocationState)
}
