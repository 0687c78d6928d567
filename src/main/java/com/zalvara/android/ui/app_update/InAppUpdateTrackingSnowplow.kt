package com.zalvara.android.ui.app_update

import t70.EventTracker

/** The tracker that the in-app update prompt sends its steps to. */
interface InAppUpdateTrackingSnowplow : EventTracker
