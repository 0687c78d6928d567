/*
 * Fetches the Near Me priming layer through Retrofit. The service is created lazily on first call,
 * and each request sends the member login, a fresh bundle from the provider and the event_referrer
 * query, with NetworkHandler turning the response into a Resource.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.matches.revamp.data.nearMePrimingLayer.NearMePrimingLayerResponse
import retrofit2.Retrofit

class NearMePrimingLayerAPI(private val retrofit: Retrofit, private val soaBundle: javax.inject.Provider<Map<String, String>>) {

    private val apiService = lazy {
        getRetrofit().create(NearMePrimingLayerService::class.java)
    }

    private val service get() = apiService.value

    fun fetchPrimingLayer(memberLogin: String, eventReferrer: String): Resource<NearMePrimingLayerResponse> {
        return NetworkHandler(service.getPrimingLayer(memberLogin, soaBundle.get(), mapOf(QueryKey.event_referrer.name to eventReferrer))).handle()
    }

    fun getRetrofit() = retrofit

    /**
     * The constant's name is sent verbatim as the query key.
     */
    private enum class QueryKey { event_referrer }
}
