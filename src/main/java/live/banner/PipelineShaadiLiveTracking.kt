package live.banner

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents

/**
 * Sends the live-event events to the pipeline's generic project table, with the member's id, the
 * event's name and, where there is one, the live event's id or the surface tapped.
 */
class PipelineShaadiLiveTracking @Inject constructor(
    private val preferenceHelper: IPreferenceHelper,
    private val batchTracker: SnowPlowBatchTracker,
) : ShaadiLiveTracking {

    override fun track(event: ShaadiLiveTrackingEvents) {
        val params = mutableMapOf<String, Any>(
            "project" to "wellavel",
            "memberlogin" to preferenceHelper.memberLogin,
        )
        when (event) {
            is ShaadiLiveTrackingEvents.FenteRioTrackingEvent -> {
                params["event_name"] = event.name
                event.eventId?.let { params["event_id"] = it }
            }
            is ShaadiLiveTrackingEvents.Cta -> {
                params["event_name"] = event.name
                params["referrer"] = event.referrer.value
            }
        }
        batchTracker.track(Schema.generic_project_tracking_schema, params)
    }
}
