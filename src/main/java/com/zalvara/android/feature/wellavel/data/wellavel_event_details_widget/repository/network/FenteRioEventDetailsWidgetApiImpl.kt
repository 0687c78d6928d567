/*
 * Fetches event details for the logged-in member from the meet_event endpoint and wraps the
 * outcome in a NetworkResult. fetch reads the member login and the header map through their
 * Providers on each call. It adds fieldset=call_log_count only when the experiment bucket is B,
 * and returns the response's data field as Success. A non-2xx response arrives as HttpException
 * and becomes an Error carrying the HTTP code. Any other failure becomes an Error without a code,
 * except coroutine cancellation, which is rethrown.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioEventDetailsWidgetNetworkModel
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import errors.ErrorResponse
import java.util.concurrent.CancellationException
import javax.inject.Provider
import result.ErrorInfo
import result.NetworkResult
import result.errorReasonOf
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

internal class FenteRioEventDetailsWidgetApiImpl(
    retrofit: Retrofit,
    val soaHeaderBundle: Provider<Map<String, String>>,
    private val appPreferenceHelper: Provider<AppPreferenceHelper>,
    private val fenteRioRealTimeExperiment: ExperimentBucket
) : FenteRioEventDetailsWidgetApi {

    /**
     * Retrofit builds the service implementation once per instance from the annotated private
     * interface below.
     */
    private val service = retrofit.create(FenteRioEventDetailsWidgetService::class.java)

    override suspend fun fetch(): NetworkResult<FenteRioEventDetailsWidgetNetworkModel> {

        try {
            val memberLogin = appPreferenceHelper.get().getMemberLogin()
            val headers = soaHeaderBundle.get()

            // Only bucket B asks for the extra call_log_count field; for any other bucket the null
            // value makes Retrofit leave the fieldset query out of the URL.
            val fields = if (fenteRioRealTimeExperiment == ExperimentBucket.B)
                "call_log_count"
            else null

            val data = service.fetch(memberLogin, fields,  headers).data
            return NetworkResult.Success(data )
        } catch (nce: HttpException) {
            nce.printStackTrace()

            // If reading or parsing the error body throws, the nested catch still returns an
            // Error, but that Error has no HTTP code.
            return try {
                val body = nce.response()?.errorBody()?.string()

                if (!body.isNullOrBlank()) {
                    Gson()
                        .fromJson<ErrorResponse>(body, FenteRioEventDetailsWidgetErrorType().type)
                        .getError()
                }
                NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(nce)), code = nce.code(), cause = nce)

            } catch (m: Exception) {
                NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(m)), cause = m)
            }

        } catch (nce: Exception) {
            // Rethrowing cancellation lets the calling coroutine stop instead of receiving an
            // Error result.
            if (nce is CancellationException) {
                throw nce
            } else {
                nce.printStackTrace()

                return NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(nce)), cause = nce)
            }
        }
    }

    private interface FenteRioEventDetailsWidgetService {

        @GET("/api/meetevent/{memberlogin}?type=meet_event")
        suspend fun fetch(
            @Path("memberlogin", encoded = true)
            memberLogin: String,
            @Query("fieldset")
            fieldset: String?,
            @HeaderMap
            headerBundle: Map<String, String>


        ): GenericData<FenteRioEventDetailsWidgetNetworkModel>
    }

    class FenteRioEventDetailsWidgetErrorType: TypeToken<ErrorResponse>()
}
