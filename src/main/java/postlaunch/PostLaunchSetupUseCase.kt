/*
 * Fetches the member's post-launch setup through Retrofit, using the stored member login and the
 * standard headers, and writes the matches onboarding nudges from it into a preference. The call
 * is asynchronous, so execute returns at once. Only a successful response with non-null nudges
 * overwrites the preference. An error status, a missing body or data, null nudges or a network
 * failure all leave the stored value unchanged.
 */
package postlaunch

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.postLaunchSetup.model.MatchesOnBoardingNudges
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import javax.inject.Inject

/**
 * The setup that follows the home screen's start: fetches the remote content of the matches
 * onboarding nudges and stores it for the nudges to show; a failed fetch keeps the stored one.
 */
class PostLaunchSetupUseCase @Inject constructor(
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
    private val preferenceHelper: IPreferenceHelper,
) {
    /**
     * Gson maps the matches_onboarding_nudges key onto nudges; when the key is absent, nudges is
     * null.
     */
    private class Setup(@SerializedName("matches_onboarding_nudges") val nudges: MatchesOnBoardingNudges?)

    private interface Service {
        @GET("/api/post-launch/{memberlogin}")
        fun setup(@Path("memberlogin") memberLogin: String, @HeaderMap headers: Map<String, String>): Call<GenericData<Setup>>
    }

    private val service = retrofit.create(Service::class.java)

    fun execute() {
        service.setup(prefs.getMemberLogin(), BaseAPI.getHeader(prefs)).enqueue(object : Callback<GenericData<Setup>> {
            override fun onResponse(call: Call<GenericData<Setup>>, response: Response<GenericData<Setup>>) {
                // Any null along this chain returns before the write, so a partial response never
                // clears the stored nudges.
                val nudges = response.takeIf { it.isSuccessful }?.body()?.data?.nudges ?: return
                preferenceHelper.getMatchesOnBoardingNudgePreference().set(nudges)
            }

            // A failure is dropped silently, with no retry.
            override fun onFailure(call: Call<GenericData<Setup>>, t: Throwable) {}
        })
    }
}
