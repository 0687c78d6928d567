package com.zalvara.android.ui.matches.revamp.data

import tracking.ExperimentTracker

/** Tracks what the member does with a banner of the matches lists, through [tracker]. */
class BannerTracking(private val tracker: ExperimentTracker)
