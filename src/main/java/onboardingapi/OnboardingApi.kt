/*
 * The onboarding API wraps a Retrofit service for one GET call. The result is converted through
 * `toResource` into a `Resource<ProfileListPage>`.
 */
package onboardingapi

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import profileapi.toResource
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import javax.inject.Inject

/** The onboarding endpoints: profiles to send interests to in bulk. Calls block. */
class OnboardingApi @Inject constructor(retrofit: Retrofit) {
    /**
     * The service is created once per OnboardingApi instance and reused for every call.
     */
    private val service = retrofit.create(Service::class.java)

    /**
     * The trigger is sent as the enum constant's name. The page falls back to 1 when `pageData` is
     * null or has no page; for example, a null `pageData` requests page 1.
     */
    fun getBulkInterestProfiles(memberLogin: String, lastSeen: OnboardingRepo.TriggerType, pageData: PagingData?): Resource<ProfileListPage> =
        service.bulkInterest(memberLogin, lastSeen.name, pageData?.pageToLoad ?: 1).toResource()

    private interface Service {
        // Because the path starts with a slash, Retrofit resolves it from the base URL's host root
        // and drops any path the base URL has.
        @GET("/api/onboarding/{member}/bulk-interest")
        fun bulkInterest(@Path("member") member: String, @Query("trigger") trigger: String, @Query("page") page: Int): Call<GenericData<ProfileListPage>>
    }
}
