package cart

import retrofit2.Retrofit
import vn0.OrderSummaryService
import javax.inject.Inject

/** Submits a cart as an (unpaid) order: the order summary's service on the app's backend. */
class SubmitCartApi @Inject constructor(retrofit: Retrofit) :
    OrderSummaryService by retrofit.create(OrderSummaryService::class.java)
