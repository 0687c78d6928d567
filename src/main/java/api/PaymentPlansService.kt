package api

import com.google.gson.JsonObject
import com.zalvara.payments.data.api.model.AddonsProducts
import com.zalvara.payments.data.api.model.PaymentPlansDataModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The backend's plans screen requests. */
interface PaymentPlansService {
    /** The member's plans; the screen's parameters (type, trackParams, source, referral) go as the query. */
    @GET("api/payments/plans/{member}")
    fun plans(@Path("member") member: String, @QueryMap params: Map<String, String>): Call<PaymentPlansDataModel>

    /** Body: product_code. Asks for an advisor's call about that product. */
    @POST("api/payments/consultation/{member}")
    fun consultation(@Path("member") member: String, @Body body: Map<String, String>): Call<JsonObject>

    /** The add-ons offered with a membership, priced with the discount code when one is given. */
    @GET("api/payments/addons")
    suspend fun addons(@QueryMap query: Map<String, String>): AddonsProducts
}
