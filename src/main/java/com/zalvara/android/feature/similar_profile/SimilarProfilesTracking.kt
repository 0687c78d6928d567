package com.zalvara.android.feature.similar_profile

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kh0.ExperimentTracker
import javax.inject.Inject

/**
 * Tracks the similar-profiles journey (opened from a listing's CTA or options, or from a profile's
 * options; loaded, paged or not available). Each event goes out as one map.
 */
class SimilarProfilesTracking @Inject constructor(private val tracker: ExperimentTracker) {

    @Suppress("EnumEntryName")
    enum class Events {
        listing_triggered_from_cta,
        listing_triggered_from_options,
        detail_triggered_from_options,
        listing_similar_profiles_loaded,
        listing_similar_profiles_pagination_loaded,
        listing_similar_profiles_not_available,
    }

    /** The status is sent only when known (the load's result); the rest always. */
    fun track(eventName: String, profileType: ProfileTypeConstants, status: Status?, profileId: String) {
        val event = linkedMapOf<String, Any>(
            "event_type" to eventName,
            "profile_type" to profileType.name,
            "profile_id" to profileId,
        )
        status?.let { event["status"] = it.name }
        tracker.track(event)
    }
}
