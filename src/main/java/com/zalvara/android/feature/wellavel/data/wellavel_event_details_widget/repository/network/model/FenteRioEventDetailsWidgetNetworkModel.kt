/*
 * Gson model of the member's next live event, split into the event itself, the member's standing
 * in it and the activity around it. All three blocks are nullable with null defaults. Because
 * every top-level parameter has a default, Kotlin generates a no-argument constructor, so a
 * response missing a block leaves that block null. Property names follow the @SerializedName keys,
 * except where the code keeps the key's own spelling.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model

import com.google.gson.annotations.SerializedName

/**
 * The member's next live event as the backend sends it (type=meet_event): the event, the member's
 * place in it and the activity around it. Times are epoch seconds.
 */
data class FenteRioEventDetailsWidgetNetworkModel(
    @SerializedName("event") val event: Event? = null,
    @SerializedName("member") val member: Member? = null,
    @SerializedName("activity_info") val activityInfo: ActivityInfo? = null,
) {
    /**
     * The event's schedule and state. datetime and endTimeTimestamp are numeric times;
     * dateTimeInfo, startDate, startTime and endTime are the text forms the backend sends.
     * callType is the raw value that FenteRioCallType.fromValue reads, so an unknown or null value
     * counts as video.
     */
    data class Event(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("moderator_session_link") val moderatorSessionLink: String?,
        @SerializedName("feedback_url") val feedbackUrl: String?,
        @SerializedName("is_reg_close") val isRegClose: Boolean,
        @SerializedName("is_reg_full") val isRegFull: Boolean,
        @SerializedName("is_free_ticket") val is_free_ticket: Boolean,
        @SerializedName("datetime") val datetime: Long,
        @SerializedName("end_time_timestamp") val endTimeTimestamp: Long,
        @SerializedName("date_time_info") val dateTimeInfo: String?,
        @SerializedName("end_time") val endTime: String?,
        @SerializedName("current_datetime") val currentDatetime: Long,
        @SerializedName("interval_duration") val intervalDuration: Long,
        @SerializedName("invitation_expire_time") val invitationExpireTime: Long,
        @SerializedName("moderator_end_time") val moderatorEndTime: Long,
        @SerializedName("start_date") val startDate: String?,
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("cancellation_expire_time") val cancellationExpireTime: Long,
        @SerializedName("call_type") val callType: String?,
    )

    /**
     * The member's part in the event. freeTrial and hasSubscription have defaults, but Member has
     * parameters without defaults, so Kotlin gives it no no-argument constructor.
     */
    data class Member(
        @SerializedName("invitation_status") val invitationStatus: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("monetization") val monetization: Boolean,
        @SerializedName("free_trial") val freeTrial: Boolean = false,
        @SerializedName("has_subscription") val hasSubscription: Boolean = false,
    )

    /**
     * Who else showed interest: images may be null, and interestedDisplayCount is the backend's
     * ready-made text beside the numeric interestedCount.
     */
    data class ActivityInfo(
        @SerializedName("images") val images: List<String>?,
        @SerializedName("interested_count") val interestedCount: Int,
        @SerializedName("interested_display_count") val interestedDisplayCount: String?,
        @SerializedName("matches_count") val matchesCount: Int,
    )
}
