package viewmodel

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's PTP cart: the order an advisor prepared for the member, and its cancelling. */
interface PtpService {
    @GET("api/payments/ptp/{memberlogin}")
    suspend fun cart(@Path("memberlogin") memberLogin: String): ResponseBody

    @POST("api/payments/ptp/{memberlogin}/cancel")
    suspend fun cancel(@Path("memberlogin") memberLogin: String, @Body body: Map<String, String>): ResponseBody
}
