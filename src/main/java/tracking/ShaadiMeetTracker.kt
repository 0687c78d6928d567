package tracking

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Tracks the video-call feature's events to the pipeline's generic project table, with the member's id. */
class ShaadiMeetTracker @Inject constructor(
    private val preferenceHelper: IPreferenceHelper,
    private val batchTracker: SnowPlowBatchTracker,
) {
    /** The member turned down [rejectedPerms] for good ("don't ask again"). */
    fun trackPermissionsRejected(rejectedPerms: List<String>) {
        batchTracker.track(
            Schema.generic_project_tracking_schema,
            mapOf(
                "project" to "zalvara_meet",
                "memberlogin" to preferenceHelper.memberLogin,
                "event_name" to "permissions_rejected",
                "permissions" to rejectedPerms.joinToString(",")
            )
        )
    }
}
