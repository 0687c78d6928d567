/*
 * Retrofit interface for reading and updating a member's contact filters and fetching their
 * validation rules. Each call takes the access token and app key as per-request headers. Each call
 * returns an unexecuted Call that the caller must execute or enqueue.
 */
package network.preferences

import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterResponse
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterUpdateRequest
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterUpdateResponse
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterValidationRules
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ContactFilterApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path on
     * the base URL.
     */
    @GET("/api/preferences/{memberlogin}")
    fun getContactFilters(
        @Header("X-Access-Token") api: String,
        @Header("X-App-Key") xappkey: String,
        @Path(value = "memberlogin", encoded = true) memberlogin: String,
        @QueryMap queryParams: Map<String, String>
    ): Call<ContactFilterResponse>

    /**
     * Same path as the GET, so the HTTP method alone tells reading and updating apart.
     */
    @PUT("/api/preferences/{memberlogin}")
    fun updateContactFilters(
        @Header("X-Access-Token") api: String,
        @Header("X-App-Key") xappkey: String,
        @Path(value = "memberlogin", encoded = true) memberlogin: String,
        @Body contactFilterUpdateRequest: ContactFilterUpdateRequest,
        @QueryMap queryParams: Map<String, String>
    ): Call<ContactFilterUpdateResponse>

    /**
     * Each queryParams entry becomes a query parameter, and the fetched rules are typed as
     * ContactFilterValidationRules.
     */
    @GET("/api/preferences/{memberlogin}/validation-rules")
    fun getContactFilterValidationRules(
        @Header("X-Access-Token") api: String,
        @Header("X-App-Key") xappkey: String,
        @Path(value = "memberlogin", encoded = true) memberlogin: String,
        @QueryMap queryParams: Map<String, String>
    ): Call<ContactFilterValidationRules>
}
