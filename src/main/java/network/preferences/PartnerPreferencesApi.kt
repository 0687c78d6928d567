/*
 * Retrofit interface for a member's partner preferences: fetch, validation rules, update and
 * suggestions. It uses the same /api/preferences/{memberlogin} paths as ContactFilterApi but types
 * the responses as partner-preference models. Every call takes the token and app key as headers.
 * Every call returns a Call that only runs when executed or enqueued.
 */
package network.preferences

import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.PPAUpdateResponseUpdateResponse
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPrefSuggestionRequestModel
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPrefSuggestionsResponse
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPreferencesResponse
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPreferencesUpdate
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPreferencesValidationRules
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface PartnerPreferencesApi {

    /**
     * Each entry of queryParams is appended as a query parameter, and the response body is read as
     * PartnerPreferencesResponse.
     */
    @GET("/api/preferences/{memberlogin}")
    fun getPartnerPreferences(
            @Header("X-Access-Token") api: String,
            @Header("X-App-Key") xappkey: String,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @QueryMap queryParams: Map<String, String>): Call<PartnerPreferencesResponse>

    @GET("/api/preferences/{memberlogin}/validation-rules")
    fun getPartnerPreferencesValidationRules(
            @Header("X-Access-Token") api: String,
            @Header("X-App-Key") xappkey: String,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @QueryMap queryParams: Map<String, String>): Call<PartnerPreferencesValidationRules>

    /**
     * Unlike the contact-filter update, this takes no query map; only the body carries the change.
     */
    @PUT("/api/preferences/{memberlogin}")
    fun updatePartnerPreferences(
            @Header("X-Access-Token") api: String,
            @Header("X-App-Key") xappkey: String,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body partnerPreferencesUpdate: PartnerPreferencesUpdate): Call<PPAUpdateResponseUpdateResponse>

    /**
     * Uses POST with a request body even though it fetches suggestions, so the request model
     * travels in the body rather than the query string.
     */
    @POST("/api/preferences/{memberlogin}/suggestions")
    fun getPartnerPrefSuggestions(
            @Header("X-Access-Token") api: String,
            @Header("X-App-Key") xappkey: String,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body ppaSubmit: PartnerPrefSuggestionRequestModel):Call<PartnerPrefSuggestionsResponse>
}
