/*
 * Sends one member action on a live event to the meet-event endpoint. send puts the signed-in
 * member's login in the path, the request as the body and the header bundle as headers, and wraps
 * the call in networkCall, so callers get a NetworkResult<Unit> instead of a response body.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_actions.network.event_actions

import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.feature.wellavel.data.wellavel_stoppage.network.FenteRioStoppageRequest
import javax.inject.Provider
import result.NetworkResult
import result.networkCall
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** Sends the signed-in member's actions on an event (interested, not interested, join now...). */
class EventActionsService(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val appPreferenceHelper: AppPreferenceHelper,
) {
    /**
     * The Retrofit proxy is built once, when the service is constructed, and reused for every
     * send.
     */
    private val service = retrofit.create(Service::class.java)

    suspend fun send(request: FenteRioStoppageRequest): NetworkResult<Unit> = networkCall {
        // The header bundle is asked for on each call, not held from construction.
        service.send(appPreferenceHelper.getMemberLogin(), request, soaHeaderBundle.get())
    }

    private interface Service {
        /**
         * A leading slash makes this path absolute, so only the host of the base URL is kept.
         * encoded = true puts the login into the path as it is, without URL-encoding it.
         */
        @POST("/api/meetevent/{memberlogin}?type=meet_event_action")
        suspend fun send(
            @Path("memberlogin", encoded = true) memberLogin: String,
            @Body request: FenteRioStoppageRequest,
            @HeaderMap headers: Map<String, String>,
        )
    }
}
