package com.zalvara.android.utils.tracking.snow_plow

import journey.EventJourney
import tracking.ExperimentTracker
import javax.inject.Inject

/** Sends that a profile card was truly seen (it stayed on screen) in a listing. */
class TrueViewTracking @Inject constructor(private val tracker: ExperimentTracker) {

    fun track(journey: EventJourney, eventType: String, profileId: String) {
        tracker.track(
            mapOf(
                "event_type" to eventType,
                "profile_id" to profileId,
                "source" to journey.source,
                "evt_ref" to journey.evtRef,
                "evt_loc" to journey.evtLoc
            )
        )
    }
}
