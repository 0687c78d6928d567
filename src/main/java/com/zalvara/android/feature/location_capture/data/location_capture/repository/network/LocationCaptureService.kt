package com.zalvara.android.feature.location_capture.data.location_capture.repository.network

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import locationcapture.CapturedLocation
import provider.Experiment
import result.NetworkResult
import result.networkCall
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** Sends the location captured for the signed-in member, which near-me matches are listed for. */
class LocationCaptureService(
    retrofit: Retrofit,
    private val preferenceHelper: AppPreferenceHelper,
    private val headers: Experiment<Map<String, String>>,
) {
    private val service = retrofit.create(Service::class.java)

    /** True when the backend stored the location. */
    suspend fun captureLocation(location: CapturedLocation): NetworkResult<Boolean> = networkCall {
        val body = LocationBody(location.location.latitude, location.location.longitude)
        service.capture(preferenceHelper.getMemberLogin(), headers.get(), body).data
    }

    private data class LocationBody(val latitude: Double, val longitude: Double)

    private interface Service {
        @POST("/api/location-capture/{memberlogin}")
        suspend fun capture(
            @Path("memberlogin", encoded = true) memberLogin: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: LocationBody,
        ): GenericData<Boolean>
    }
}
