package com.zalvara.android.ui.matches.revamp.data

import tracking.ExperimentTracker
import javax.inject.Inject

/** Tracks the steps of near-me matches: the priming layer, the coach mark and the permission flow. */
class LocationBasedNearMeTracking @Inject constructor(private val tracker: ExperimentTracker) {

    /** Each step is sent as its constant name, in lower case. */
    enum class State {
        COACH_MARK_NEAR_ME_CLICKED,
        GO_TO_MY_MATCHES_FROM_NEAR_ME,
        PERMANENT_DENY_ALLOW_LOCATION_CANCEL,
        PERMANENT_DENY_ALLOW_LOCATION_CLICK,
        PRIMING_LAYER_ALLOW_LOCATION_CANCEL,
        PRIMING_LAYER_ALLOW_LOCATION_CLICK,
        PRIMING_LAYER_VIEW_MATCHES_NEAR_ME
    }

    fun track(memberId: String, state: State) {
        tracker.track(mapOf("event_type" to "near_me_location", "event_name" to state.name.lowercase(), "member_id" to memberId))
    }
}
