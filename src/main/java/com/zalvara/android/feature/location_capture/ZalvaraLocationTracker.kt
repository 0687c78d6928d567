package com.zalvara.android.feature.location_capture

/** When the member's location is due to be captured, under the name that the home screen injects. */
typealias ZalvaraLocationTracker = LocationCaptureConfig
