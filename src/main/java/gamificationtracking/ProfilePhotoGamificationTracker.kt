package gamificationtracking

import com.zalvara.android.tracking.ProfilePhotoGamificationEvent
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import javax.inject.Inject

/** Tracks the profile photo gamification layer's events with the journey source they came from. */
class ProfilePhotoGamificationTracker @Inject constructor(private val tracker: SnowPlowKafkaTracker) {

    fun track(event: ProfilePhotoGamificationEvent, source: String) {
        tracker.track(
            Schema.generic_project_tracking_schema,
            mapOf("project_name" to PROJECT, "event_name" to event.name, "source" to source)
        )
    }

    /** The same event, as the card presenter sends it with its journey's tracking reference. */
    fun triggerPhotoGamificationEvent(event: ProfilePhotoGamificationEvent, eventReference: String) = track(event, eventReference)

    private companion object {
        const val PROJECT = "profile_photo_gamification"
    }
}
