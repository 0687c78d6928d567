/*
 * Gson model of one page of invitations. The Data block carries the events and the paging fields,
 * and each Event names its status and the member's invitation status.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.model

import com.google.gson.annotations.SerializedName

/** One page of the member's event invitations (type=meet_event_invitation_list). Times are epoch seconds. */
data class FenteRioEventListingNetworkModel(
    @SerializedName("data") val data: Data? = null,
) {
    /**
     * Every parameter has a default, so Gson builds Data through the no-argument constructor. A
     * response without page, total_count or has_more therefore reads as page 1, 0 total and no
     * more pages.
     */
    data class Data(
        @SerializedName("events") val events: List<Event>? = null,
        @SerializedName("page") val page: Int = 1,
        @SerializedName("total_count") val totalCount: Int = 0,
        @SerializedName("has_more") val hasMore: Boolean = false,
    )

    /**
     * The fields a listing row needs, which is fewer than the widget's Event carries.
     */
    data class Event(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("invitation_status") val invitationStatus: String?,
        @SerializedName("datetime") val datetime: Long,
        @SerializedName("end_time_timestamp") val endTimeTimestamp: Long,
    )
}
