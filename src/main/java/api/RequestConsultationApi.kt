package api

import com.zalvara.android.data.retrofitwrapper.Resource
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject

/** Asks for an advisor's call about a product; blocks, so callers run it off the main thread. */
class RequestConsultationApi @Inject constructor(retrofit: Retrofit) {
    private val service = retrofit.create(PaymentPlansService::class.java)

    fun requestConsultation(productCode: String, memberId: String): Resource<*> =
        try {
            val response = service.consultation(memberId, mapOf("product_code" to productCode)).execute()
            if (response.isSuccessful) Resource.success(response.body())
            else Resource.error("Could not request a consultation (${response.code()})", null)
        } catch (e: IOException) {
            Resource.error(e.message, null)
        }
}
