package foc

import app.experiments.ExperimentKey
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.CurrentMemberState

/**
 * Filtered-out communication (FOC): whether a member whom a profile's preferences filter out may
 * still write to them, and the tracking of its tooltips and sheets.
 */
class FocUseCase(private val experiments: ExperimentKey, private val tracker: SnowPlowKafkaTracker) {

    /** On for members in bucket B of the FOC experiment. */
    fun isFocEnabled(): Boolean = experiments.getBucket(EXPERIMENT_KEY) == ExperimentBucket.B

    /** Free access and recently-joined access let a filtered-out member through. */
    fun isAccessAllowed(accessType: AccessType): Boolean =
        accessType == AccessType.FREE_ACCESS || accessType == AccessType.RECENTLY_JOINED

    fun track(event: String, memberId: String) {
        tracker.track(
            Schema.generic_project_tracking_schema,
            mapOf("project_name" to PROJECT, "event_name" to event, "profileid" to memberId)
        )
    }

    companion object {
        const val EXPERIMENT_KEY = "filtered_out_communication"
        private const val PROJECT = "filtered_out_communication"

        /**
         * A pending interest gets the filtered-out explanation (and its tooltip) when FOC is on and
         * the profile's preferences filter the member out.
         */
        @JvmStatic
        fun isEligible(useCase: FocUseCase, state: CurrentMemberState): Boolean =
            useCase.isFocEnabled() && state.isFilteredOut
    }
}
