package vn0

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's checkout: creates an unpaid order for the chosen product and add-ons. */
interface OrderSummaryService {
    /** Body: product_codes (comma separated), source. Answers {order_id, amount, currency}. */
    @POST("api/payments/orders")
    suspend fun createOrder(@Body body: Map<String, String>): ResponseBody
}
