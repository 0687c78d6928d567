/*
 * Decides recently-joined visibility. Both public checks share one test, so they always agree:
 * true only when the experiment bucket is B and the constant is recently_joined.
 */
package app.newmatches

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

class RecentlyJoinedFilter(private val experimentBucket: ExperimentBucket) {

    fun isRecentlyJoinedVisible(profileTypeConstants: ProfileTypeConstants): Boolean =
        matchesRecentlyJoined(profileTypeConstants)

    fun isRecentlyJoinedProfile(profileTypeConstants: ProfileTypeConstants): Boolean =
        matchesRecentlyJoined(profileTypeConstants)

    private fun matchesRecentlyJoined(constants: ProfileTypeConstants): Boolean =
        experimentBucket == ExperimentBucket.B && constants == ProfileTypeConstants.recently_joined
}
