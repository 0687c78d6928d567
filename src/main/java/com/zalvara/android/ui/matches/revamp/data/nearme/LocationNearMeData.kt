package com.zalvara.android.ui.matches.revamp.data.nearme

/** The location a near-me list is searched around, with the place text the member chose. */
data class LocationNearMeData(
    val currentLocation: String,
    val latitude: String,
    val longitude: String,
    val selectedPlaceText: String = ""
)
