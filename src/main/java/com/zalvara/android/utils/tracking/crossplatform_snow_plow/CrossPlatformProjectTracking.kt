/*
 * Turns one TrackPayload into a parameter map and hands it to the Kafka tracker under the generic
 * project-tracking schema. The member login and the timestamp are read on each call and are not
 * stored in the payload.
 */
package com.zalvara.android.utils.tracking.crossplatform_snow_plow

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/**
 * Sends a project's event through the generic project-tracking schema, with the experiment bucket
 * the member is in. Empty optional parts of the payload are left out.
 */
class CrossPlatformProjectTracking @Inject constructor(
    private val prefs: IPreferenceHelper,
    private val kafkaTracker: SnowPlowKafkaTracker
) {
    /** Project names, sent by constant name. */
    @Suppress("EnumEntryName")
    enum class ProjectNames { nudge_matches, hq_profile }

    data class TrackPayload(
        val project: ProjectNames,
        val eventName: String,
        val bucket: ExperimentBucket,
        val profileId: String = "",
        val eventReferrer: String = "",
        val eventLocation: String = "",
        val extra: String = ""
    )

    fun track(payload: TrackPayload) {
        /**
         * The linked map keeps the five required keys first, in this order, and adds any optional
         * keys after them in the order they are checked below.
         */
        val params = linkedMapOf<String, Any>(
            "project_name" to payload.project.name,
            "event_name" to payload.eventName,
            "experiment_bucket" to payload.bucket.name,
            "memberlogin" to prefs.memberLogin,
            "timestamp" to System.currentTimeMillis()
        )
        /**
         * For example, a payload with only profileId set gives six keys, with profileid last. An
         * optional field set to an empty string is treated the same as one left unset.
         */
        if (payload.profileId.isNotEmpty()) params["profileid"] = payload.profileId
        if (payload.eventReferrer.isNotEmpty()) params["evt_ref"] = payload.eventReferrer
        if (payload.eventLocation.isNotEmpty()) params["evt_loc"] = payload.eventLocation
        if (payload.extra.isNotEmpty()) params["extra"] = payload.extra
        kafkaTracker.track(Schema.generic_project_tracking_schema, params)
    }
}
