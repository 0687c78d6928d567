/*
 * Sends analytics events for the received-invitations inbox filters. ProjectTracking turns each
 * event into a payload under the inbox_received_filters project name, which is sent to the Kafka
 * tracker with the generic project schema. The list-opened and filter-selected helpers first check
 * that the profile type is in the received set, so other lists produce no event from them.
 */
package com.zalvara.android.ui.inbox.trackings

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.ProjectTracking
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import filter.PreOtpViewState

class InboxReceivedFiltersTracking(private val projectTracking: ProjectTracking, private val kafkaTracker : SnowPlowKafkaTracker) {

    private val receivedProfileTypes = listOf(ProfileTypeConstants.received_inbox,
        ProfileTypeConstants.received_premium,
        ProfileTypeConstants.received_matching,
        ProfileTypeConstants.received_expiring,
        ProfileTypeConstants.received_filtered_out
    )
    enum class Events {
        all, premium, matching_preference, expiring_soon, filtred_out, opened,
        all_stack,
        premium_stack,
        matching_preference_stack,
        expiring_soon_stack,
        filtred_out_stack,
        opened_stack,
        dismissed_stack,
        opened_received_list,
        dismissed_received_list,

        all_sent_list,
        viewed_sent_list,
        not_viewed_sent_list,
        opened_sent_list,
        dismissed_sent_list,

        all_deleted_list,
        declined_by_me_deleted_list,
        declined_by_him_her_deleted_list,
        deleted_deleted_list,
        opened_deleted_list,
        dismissed_deleted_list,
    }

    /**
     * The constant's name, for example opened, becomes the event value in the payload, so renaming
     * a constant changes the tracked data.
     */
    fun trackEvent(event : Events){
        val map = projectTracking.getTrackingPayload(ProjectTracking.ProjectNames.inbox_received_filters, event.name)
        kafkaTracker.track(Schema.generic_project_tracking_schema, map)
    }

    fun trackListOpened(profileTypes : List<ProfileTypeConstants>){
        // Only the first profile type is checked. An empty list returns before indexing, and a
        // list whose first entry is not a received type is skipped even if later entries are.
        if(profileTypes.isEmpty() || !receivedProfileTypes.contains(profileTypes[0])){
            return
        }
        trackEvent(Events.opened)
    }

    fun trackFilterSelected(option : PreOtpViewState){
        if(!receivedProfileTypes.contains(option.profileType())){
            return
        }
        // Filters are matched by exact display title, so any other text or casing maps to null and
        // nothing is sent.
        val filter = when(option.title()){
            "Filtered Out" -> Events.filtred_out
            "All Invitations" -> Events.all
            "Matching Preferences" -> Events.matching_preference
            "Expiring Soon" -> Events.expiring_soon
            "Premium" -> Events.premium
            else -> null
        }
        filter?.let {
            trackEvent(it)
        }
    }
}
