/*
 * Wraps a Retrofit interface built from the injected Retrofit instance, reading the header map
 * from the experiment provider on every call. Each call runs inside networkCall, and missing
 * response data is turned into an empty list or a zero count.
 */
package com.zalvara.android.feature.notification_center.data.notification_center.repository.network

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.GenericData
import provider.Experiment
import result.NetworkResult
import result.networkCall
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** Reads the member's notification center and marks its entries as read. */
class NotificationCenterService(
    retrofit: Retrofit,
    private val headers: Experiment<Map<String, String>>,
) {
    /**
     * Created once per service, so every call reuses the same Retrofit proxy.
     */
    private val service = retrofit.create(Service::class.java)

    /**
     * A response with null data yields an empty list rather than an error.
     */
    suspend fun getNotifications(): NetworkResult<List<NotificationCenterItem>> = networkCall {
        service.list(headers.get()).data ?: emptyList()
    }

    /**
     * The result is the number of entries the server reports as marked; it is 0 if the response
     * carries no data.
     */
    suspend fun markRead(ids: List<String>): NetworkResult<Int> = networkCall {
        service.markRead(ReadRequest(ids), headers.get()).data?.marked ?: 0
    }

    data class NotificationCenterItem(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("message") val message: String,
        @SerializedName("read") val read: Boolean,
    )

    data class ReadRequest(@SerializedName("ids") val ids: List<String>)

    data class ReadResult(@SerializedName("marked") val marked: Int)

    private interface Service {
        /**
         * The path starts with a slash, so Retrofit resolves it against the host root and ignores
         * any path in the base URL.
         */
        @GET("/api/notification-center")
        suspend fun list(@HeaderMap headers: Map<String, String>): GenericData<List<NotificationCenterItem>>

        @POST("/api/notification-center/read")
        suspend fun markRead(
            @Body request: ReadRequest,
            @HeaderMap headers: Map<String, String>,
        ): GenericData<ReadResult>
    }
}
