package com.zalvara.android.ui.matches.revamp.nearme

/** A change of the location that near-me matches are listed for. */
interface NearMeRefreshEvent
