package addons

import api.PaymentPlansService
import com.zalvara.payments.data.api.model.AddonsProducts
import result.ErrorInfo
import result.NetworkResult
import result.REASON_HTTP
import result.REASON_NETWORK
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject

/** The add-ons offered with a membership. */
class AddonsApi @Inject constructor(retrofit: Retrofit) {
    private val service = retrofit.create(PaymentPlansService::class.java)

    suspend fun getAddons(query: Map<String, String>): NetworkResult<AddonsProducts> =
        try {
            NetworkResult.Success(service.addons(query))
        } catch (e: HttpException) {
            NetworkResult.Error(ErrorInfo(REASON_HTTP), e.code(), e)
        } catch (e: IOException) {
            NetworkResult.Error(ErrorInfo(REASON_NETWORK), null, e)
        }
}
