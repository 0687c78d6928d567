package com.zalvara.android.ui.matches.revamp.data

import tracking.ExperimentTracker
import javax.inject.Inject

/** Tracks what the member does with a banner of the matches lists, through [tracker]. */
class BannerTracking @Inject constructor(private val tracker: ExperimentTracker)
