package cta

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Tracks taps on a screen's calls to action: the screen's [category] and what was done there. */
class CtaTracker @Inject constructor(
    private val preferenceHelper: IPreferenceHelper,
    private val batchTracker: SnowPlowBatchTracker,
) {
    fun track(category: String, action: String) {
        batchTracker.track(
            Schema.generic_project_tracking_schema,
            mapOf(
                "project" to category,
                "memberlogin" to preferenceHelper.memberLogin,
                "event_name" to action
            )
        )
    }
}
