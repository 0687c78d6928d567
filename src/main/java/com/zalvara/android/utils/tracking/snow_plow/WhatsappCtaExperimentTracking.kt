package com.zalvara.android.utils.tracking.snow_plow

import javax.inject.Inject

/**
 * Tracks each premium pitch opened from a relationship CTA of the WhatsApp CTA experiment: why it
 * was opened, from where, and for which profile.
 */
class WhatsappCtaExperimentTracking @Inject constructor(private val tracker: SnowPlowKafkaTracker) {
    fun track(premiumIntent: String, source: String, profileId: String) {
        tracker.track(
            Schema.generic_project_tracking_schema,
            mapOf(
                "project_name" to PROJECT,
                "event_name" to "premium_pitch_shown",
                "premium_intent" to premiumIntent,
                "source" to source,
                "profileid" to profileId
            )
        )
    }

    companion object {
        private const val PROJECT = "whatsapp_cta"
    }
}
