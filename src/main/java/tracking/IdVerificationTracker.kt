/*
 * Reports ID verification steps through the inherited track(schema, params). Each event is sent
 * under the ID verification schema, together with the member login read from preferences.
 */
package tracking

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.digital_id_verification.IdOption
import com.zalvara.android.tracking.CompleteIdVerificationEvent
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker

/** Tracks the ID verification steps with the member, the source screen and the chosen ID. */
class IdVerificationTracker(private val prefs: IPreferenceHelper) : SnowPlowKafkaTracker(prefs) {

    fun track(event: CompleteIdVerificationEvent, source: String, idType: IdOption) {
        // The event and the ID option are sent as their enum names. The login is read when the
        // event is tracked, not when the tracker is built.
        track(
            Schema.id_verification_tracking,
            mapOf(
                "event_name" to event.name,
                "source" to source,
                "id_type" to idType.name,
                "member_login" to prefs.memberLogin,
            )
        )
    }
}
