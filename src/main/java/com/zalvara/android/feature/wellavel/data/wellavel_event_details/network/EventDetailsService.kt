/*
 * Fetches the live-event detail page content for the signed-in member. getDetailPageContent calls
 * the GET endpoint with the member's login in the path and the header bundle as headers, takes the
 * data out of the GenericData envelope, and wraps the call in networkCall to give a NetworkResult.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details.network

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import javax.inject.Provider
import result.NetworkResult
import result.networkCall
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/** Loads the live-event detail page content for the signed-in member. */
class EventDetailsService(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val appPreferenceHelper: AppPreferenceHelper,
) {
    /**
     * Built once per service instance from the given Retrofit.
     */
    private val service = retrofit.create(Service::class.java)

    suspend fun getDetailPageContent(): NetworkResult<FenteRioDetailPageContentResponse> = networkCall {
        // Only the envelope's data reaches callers; the rest of GenericData is dropped here.
        service.fetch(appPreferenceHelper.getMemberLogin(), soaHeaderBundle.get()).data
    }

    private interface Service {
        /**
         * The absolute path keeps only the host of the base URL. The login is inserted without
         * URL-encoding.
         */
        @GET("/api/meetevent/{memberlogin}?type=meet_event_details_page")
        suspend fun fetch(
            @Path("memberlogin", encoded = true) memberLogin: String,
            @HeaderMap headers: Map<String, String>,
        ): GenericData<FenteRioDetailPageContentResponse>
    }
}
