package foc

import com.zalvara.android.ui.profile.detail.data.Profile

import app.experiments.ExperimentKey
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profiledetail.ProfileDetailRepository
import viewstate.CurrentMemberState

/**
 * Filtered-out communication (FOC): whether a member whom a profile's preferences filter out may
 * still write to them, and the tracking of its tooltips and sheets.
 */
class FocUseCase(
    private val experiments: ExperimentKey,
    private val tracker: SnowPlowKafkaTracker,
    private val profiles: ProfileDetailRepository? = null
) {

    /** On for members in bucket B of the FOC experiment. */
    fun isFocEnabled(): Boolean = experiments.getBucket(EXPERIMENT_KEY) == ExperimentBucket.B

    /** Free access and recently-joined access let a filtered-out member through. */
    fun isAccessAllowed(accessType: AccessType): Boolean =
        accessType == AccessType.FREE_ACCESS || accessType == AccessType.RECENTLY_JOINED

    /** Whether the profile's partner preferences filter the member out, asked of the backend. */
    suspend fun isFilteredOut(profileId: String): Boolean = withContext(Dispatchers.IO) {
        profiles?.getRealTimeChatFilteredOut(profileId)?.data?.firstOrNull()?.receiver_filtered_out ?: false
    }

    fun track(event: String, memberId: String) {
        tracker.track(
            Schema.generic_project_tracking_schema,
            mapOf("project_name" to PROJECT, "event_name" to event, "profileid" to memberId)
        )
    }

    companion object {
        /**
         * The relationship a card shows: with FOC on, a contact made across a filter shows as a
         * plain contact, since the filtered-out member may write all the same; otherwise as sent.
         */
        fun toRelationshipData(focUseCase: FocUseCase, actions: Profile.RelationshipActions): Profile.RelationshipActions {
            val unfiltered = FILTERED_TO_PLAIN[actions.contactStatus]
            return if (focUseCase.isFocEnabled() && unfiltered != null) actions.copy(contactStatus = unfiltered) else actions
        }

        private val FILTERED_TO_PLAIN = mapOf(
            "profile_filtered_contacted" to "profile_contacted",
            "member_filtered_contacted" to "member_contacted"
        )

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
