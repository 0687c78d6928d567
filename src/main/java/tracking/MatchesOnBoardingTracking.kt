package tracking

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/**
 * Tracks the matches onboarding: the welcome layer, the value-prop balloons, the nudges and the
 * stack's swipe tutorial. Each event goes to the pipeline's generic project table with the
 * member's id and the event's name.
 */
class MatchesOnBoardingTracking @Inject constructor(
    private val preferenceHelper: IPreferenceHelper,
    private val batchTracker: SnowPlowBatchTracker
) {

    fun track(eventName: String) {
        batchTracker.track(Schema.generic_project_tracking_schema, params(eventName))
    }

    fun trackEvent(eventName: String) = track(eventName)

    fun trackStateEvents(eventName: String, profileId: String) {
        batchTracker.track(Schema.generic_project_tracking_schema, params(eventName) + ("profile_id" to profileId))
    }

    private fun params(eventName: String): Map<String, Any> = mapOf(
        "project" to "matches_onboarding",
        "memberlogin" to preferenceHelper.memberLogin,
        "event_name" to eventName
    )
}
