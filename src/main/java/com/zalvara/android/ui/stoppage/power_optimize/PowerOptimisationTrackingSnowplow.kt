package com.zalvara.android.ui.stoppage.power_optimize

import t70.EventTracker

/** The tracker that the battery-optimisation stoppage sends its events to (the home screen's). */
interface PowerOptimisationTrackingSnowplow : EventTracker
