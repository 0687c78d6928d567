package com.zalvara.android.ui.matches.revamp.data

import items.DisplayItem

/** The card at the end of the near-me list that sends the member on to My Matches, under [title]. */
data class MatchesRedirectMatchesData(val title: String) : DisplayItem
