/*
 * Reads one event's current status and the signed-in member's invitation status. getEventStatus
 * sends the member's login in the path, the event id as a query parameter and the header bundle as
 * headers, unwraps the GenericData envelope, and returns a NetworkResult<EventStatus> through
 * networkCall.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_status.repository.network

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import javax.inject.Provider
import result.NetworkResult
import result.networkCall
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/** Reads where an event stands now, and where the signed-in member stands in it. */
class EventStatusService(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val appPreferenceHelper: AppPreferenceHelper,
) {
    /**
     * Built once, when the service is constructed.
     */
    private val service = retrofit.create(Service::class.java)

    suspend fun getEventStatus(eventId: Int): NetworkResult<EventStatus> = networkCall {
        // The header bundle is asked for on every call.
        service.fetch(appPreferenceHelper.getMemberLogin(), eventId, soaHeaderBundle.get()).data
    }

    /**
     * status has a non-null type while invitationStatus may be null, for example when the member
     * holds no invitation.
     */
    data class EventStatus(
        @SerializedName("event_id") val eventId: Int,
        @SerializedName("status") val status: String,
        @SerializedName("invitation_status") val invitationStatus: String?,
    )

    private interface Service {
        @GET("/api/meetevent/{memberlogin}?type=meet_event_status")
        suspend fun fetch(
            @Path("memberlogin", encoded = true) memberLogin: String,
            @Query("event_id") eventId: Int,
            @HeaderMap headers: Map<String, String>,
        ): GenericData<EventStatus>
    }
}
