/*
 * Loads the member's event invitation list from the meet_event_invitation_list endpoint, either as
 * the first page with a caller-chosen size or as any page with a fixed size of ten. Both methods
 * follow the same steps: read the member login and header map, build the
 * list_type/page/limit_per_page query map, and add fieldset=call_log_count only for experiment
 * bucket B. They then call the shared Retrofit service and convert the network model to the domain
 * model using the list type. HTTP errors become Error results carrying the status code, other
 * failures become Error results without one, and coroutine cancellation is rethrown.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.model.FenteRioEventListingNetworkModel
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import domain.ShaadiLiveEventListingDomainModel
import errors.ErrorResponse
import java.util.concurrent.CancellationException
import javax.inject.Provider
import mapper.map
import result.ErrorInfo
import result.NetworkResult
import result.errorReasonOf
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal class FenteRioEventListingApiImpl(
    retrofit: Retrofit,
    val soaHeaderBundle: Provider<Map<String, String>>,
    private val appPreferenceHelper: AppPreferenceHelper,
    private val fenteRioRealTimeExperiment: ExperimentBucket

) : FenteRioEventListingApi {

    private val service = retrofit.create(FenteRioEventListingService::class.java)

    override suspend fun fetch(
        listType: String,
        limitPerPage: String
    ): NetworkResult<ShaadiLiveEventListingDomainModel> {
        try {
            val memberLogin = appPreferenceHelper.getMemberLogin()
            val headers = soaHeaderBundle.get()

            // fetch always asks for page 1; for example, limitPerPage "20" sends
            // page=1&limit_per_page=20 alongside list_type.
            val queryparams = mapOf(
                "list_type" to listType,
                "page" to "1",
                "limit_per_page" to limitPerPage
            )
            val fields = if (fenteRioRealTimeExperiment == ExperimentBucket.B)
                "call_log_count"
            else null

            val data = service.fetch(memberLogin, headers, queryparams, fields)

            // The list type is passed into the mapping as well as sent as a query value.
            val domainModel = data.map(listType)
            return NetworkResult.Success(domainModel)
        } catch (nce: HttpException) {
            nce.printStackTrace()

            // The error body is parsed only when it has text; a parse failure lands in the nested
            // catch, and the resulting Error has no HTTP code.
            return try {
                val body = nce.response()?.errorBody()?.string()

                if (!body.isNullOrBlank()) {
                    Gson()
                        .fromJson<ErrorResponse>(body, FenteRioEventListingFetchErrorType().type)
                        .getError()
                }
                NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(nce)), code = nce.code(), cause = nce)

            } catch (m: Exception) {
                NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(m)), cause = m)
            }

        } catch (nce: Exception) {
            // Rethrowing cancellation keeps coroutine cancellation working; every other exception
            // is printed and returned as an Error.
            if (nce is CancellationException) {
                throw nce
            } else {
                nce.printStackTrace()

                return NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(nce)), cause = nce)
            }
        }
    }

    override suspend fun fetchPage(
        listType: String,
        pageNo: Int
    ): NetworkResult<ShaadiLiveEventListingDomainModel> {
        try {
            val memberLogin = appPreferenceHelper.getMemberLogin()
            val headers = soaHeaderBundle.get()

            // Page size is fixed at 10 here, so fetchPage(type, 3) requests
            // page=3&limit_per_page=10; its pages line up with fetch only when fetch was given
            // "10".
            val queryparams = mapOf(
                "list_type" to listType,
                "page" to pageNo.toString(),
                "limit_per_page" to "10"
            )
            val fields = if (fenteRioRealTimeExperiment == ExperimentBucket.B)
                "call_log_count"
            else null

            val data = service.fetch(memberLogin, headers, queryparams, fields)

            val domainModel = data.map(listType)
            return NetworkResult.Success(domainModel)
        } catch (nce: HttpException) {
            nce.printStackTrace()

            return try {
                val body = nce.response()?.errorBody()?.string()

                if (!body.isNullOrBlank()) {
                    Gson()
                        .fromJson<ErrorResponse>(body, FenteRioEventListingPageErrorType().type)
                        .getError()
                }
                NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(nce)), code = nce.code(), cause = nce)

            } catch (m: Exception) {
                NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(m)), cause = m)
            }

        } catch (nce: Exception) {
            if (nce is CancellationException) {
                throw nce
            } else {
                nce.printStackTrace()

                return NetworkResult.Error(error = ErrorInfo(reason = errorReasonOf(nce)), cause = nce)
            }
        }

    }

    /**
     * The type value is fixed in the path string, the query map adds the paging keys, and Retrofit
     * leaves a null fieldset out of the URL. The memberlogin path segment is marked encoded =
     * true, so memberLogin is inserted as given without URL-encoding.
     */
    private interface FenteRioEventListingService {

        @GET("/api/meetevent/{memberlogin}?type=meet_event_invitation_list")
        suspend fun fetch(
            @Path("memberlogin", encoded = true)
            memberLogin: String,
            @HeaderMap
            soaHeaders: Map<String, String>,
            @QueryMap
            queryMap: Map<String, String>,
            @Query("fieldset")
            fieldset: String?
        ): FenteRioEventListingNetworkModel
    }

    class FenteRioEventListingFetchErrorType : TypeToken<ErrorResponse>()

    class FenteRioEventListingPageErrorType : TypeToken<ErrorResponse>()
}
