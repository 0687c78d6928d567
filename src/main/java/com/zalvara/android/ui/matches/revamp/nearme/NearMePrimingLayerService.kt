/*
 * A Retrofit interface with a single GET call. The caller passes the member login, headers and
 * query parameters, then runs or enqueues the returned Call, whose body is parsed into
 * NearMePrimingLayerResponse.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.ui.matches.revamp.data.nearMePrimingLayer.NearMePrimingLayerResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** Fetches the near-me priming layer's config for the member. */
interface NearMePrimingLayerService {
    /**
     * encoded = true puts the member login into the path as given, without URL escaping.
     */
    @GET("/api/pages/near-me/{memberlogin}/priming-layer")
    fun getPrimingLayer(
        @Path(value = "memberlogin", encoded = true) memberLogin: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Call<NearMePrimingLayerResponse>
}
