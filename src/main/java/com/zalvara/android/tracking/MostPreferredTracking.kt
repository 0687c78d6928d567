/*
 * Sends most_preferred_tracking events through the inherited track call: one when the matches
 * switch flips, and one with the current matches total and the switch setting read from
 * preferences. Both use the same schema and are told apart by their "event" value.
 */
package com.zalvara.android.tracking

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import javax.inject.Inject

/** Tracks the "most preferred" matches switch and the matches count it gives. */
class MostPreferredTracking @Inject constructor(
    private val prefs: IPreferenceHelper,
    private val counts: CountsRepository
) : SnowPlowKafkaTracker(prefs) {

    fun trackSwitch(isEnabled: Boolean) {
        track(Schema.most_preferred_tracking, mapOf("event" to "switch_toggled", "enabled" to isEnabled))
    }

    fun trackMatchCount() {
        // If getCount returns null, or its total is null, the count sent is 0.
        val count = counts.getCount(ProfileTypeConstants.matches)?.totalMatches ?: 0
        track(Schema.most_preferred_tracking, mapOf(
            "event" to "match_count", "count" to count, "enabled" to prefs.isMostPreferredEnabled()))
    }
}
