/*
 * Runs the plans call synchronously with execute and folds the outcome into a Resource: the body
 * on success, a message with the HTTP code on an error status, and the exception's message on an
 * IOException.
 */
package api

import com.zalvara.android.data.retrofitwrapper.Resource
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject

/** Loads the member's plans; blocks, so callers run it off the main thread. */
class ProductDetailsApi @Inject constructor(retrofit: Retrofit) {
    private val service = retrofit.create(PaymentPlansService::class.java)

    fun getPlans(memberId: String, params: Map<String, String>): Resource<*> =
        try {
            val response = service.plans(memberId, params).execute()
            if (response.isSuccessful) Resource.success(response.body())
            else Resource.error("Could not load the plans (${response.code()})", null)
        } catch (e: IOException) {
            Resource.error(e.message, null)
        }
}
