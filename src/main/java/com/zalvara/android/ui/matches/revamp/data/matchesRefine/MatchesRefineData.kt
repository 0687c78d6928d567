/*
 * Display item pairing a listing subtitle with a mutable isMyMatches flag.
 */
package com.zalvara.android.ui.matches.revamp.data.matchesRefine

import listing.DisplayItem

data class MatchesRefineData(
    val listingSubTitle: String,
    var isMyMatches: Boolean
): DisplayItem
