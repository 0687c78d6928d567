/*
 * Sends each exit-intent event to the batch tracker under the generic project-tracking schema.
 * Each event is tagged with the member login, read at send time, and with the last section passed
 * to setSection.
 */
package com.zalvara.android.utils.tracking

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** [IExitIntentTracker] on the tracking pipeline. */
class ExitIntentTracker @Inject constructor(
    private val tracker: SnowPlowBatchTracker,
    private val prefs: PreferenceUtil,
) : IExitIntentTracker {
    /**
     * Null until setSection is first called, so events sent before that carry an empty section
     * string.
     */
    private var section: Sections? = null

    override fun setSection(section: Sections) {
        this.section = section
    }

    override fun trackEvent(event: ExitIntentEvents) {
        tracker.track(
            Schema.generic_project_tracking_schema,
            linkedMapOf("event_type" to "exit_intent", "action" to event.name, "memberlogin" to prefs.getMemberLogin(),
                "section" to section?.name.orEmpty())
        )
    }
}
