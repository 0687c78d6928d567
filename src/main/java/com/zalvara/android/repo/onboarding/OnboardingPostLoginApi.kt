/*
 * Calls the post-login onboarding endpoint synchronously through Retrofit, using the headers
 * BaseAPI builds from the preferences. A failed response or a thrown exception comes back as a
 * Resource instead of propagating.
 */
package com.zalvara.android.repo.onboarding

import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import javax.inject.Inject

/** [IOnboardingPostLoginApi] on the backend's /api/onboarding/{memberlogin}/post-login. */
class OnboardingPostLoginApi @Inject constructor(
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
) : IOnboardingPostLoginApi {

    private interface Service {
        @GET("/api/onboarding/{memberlogin}/post-login")
        fun check(
            @Path("memberlogin") memberLogin: String,
            @HeaderMap headers: Map<String, String>,
        ): Call<GenericData<PostLoginOnboarding>>
    }

    private val service = retrofit.create(Service::class.java)

    /**
     * execute() blocks the calling thread until the response arrives.
     */
    override fun checkIfWeShowOnboarding(memberLogin: String): Resource<GenericData<PostLoginOnboarding>> = try {
        val response = service.check(memberLogin, BaseAPI.getHeader(prefs)).execute()
        // A non-2xx response becomes an error carrying only the HTTP reason phrase. A 2xx response
        // with an empty body gives success with null data.
        if (response.isSuccessful) Resource.success(response.body())
        else Resource.error(Resource.Error(message = response.message()))
    } catch (e: Exception) {
        // Network and conversion failures land here as unsuccessful, carrying the exception's
        // message.
        Resource.unsuccessful(Resource.Error(message = e.message), null)
    }
}
