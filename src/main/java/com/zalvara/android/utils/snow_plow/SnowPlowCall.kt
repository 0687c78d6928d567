package com.zalvara.android.utils.snow_plow

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker

/**
 * Tracking calls made from screens that get no tracker injected. Events go on the pipeline's
 * queue like those of [SnowPlowKafkaTracker].
 */
object SnowPlowCall {

    /**
     * A member opened a profile-completion field from [source]: [eventName] names the field
     * (e.g. "employer_name_search").
     */
    @JvmStatic
    fun snowPlowTrackProfileCompletion(eventName: String, preferenceHelper: IPreferenceHelper, source: String) {
        SnowPlowKafkaTracker(preferenceHelper).track(
            Schema.generic_project_tracking_schema,
            mapOf(
                "project" to PROJECT,
                "memberlogin" to preferenceHelper.memberLogin,
                "event_name" to eventName,
                "source" to source
            )
        )
    }

    private const val PROJECT = "profile_completion"
}
