/*
 * Posts an onboarding layer choice for the logged-in member to a Retrofit endpoint. submitLayer
 * reads the member login from preferences and the headers from the experiment bundle, then builds
 * the call through the nested API interface. It hands that call to LayerResponseHandler, whose
 * onSuccess wraps the body's Boolean data in a Resource.
 */
package app.matches.onboarding

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.NetworkHandlerCustom
import com.zalvara.android.data.retrofitwrapper.Resource

import provider.Experiment

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class OnboardingLayerClient(
    retrofit: Retrofit,
    val soaHeaderBundle: Experiment<Map<String, String>>,
    val preferenceHelper: IPreferenceHelper
) : OnboardingLayerService {

    private val api = retrofit.create(OnboardingLayerApi::class.java)

    override suspend fun submitLayer(layerConstants: String) {
        val memberLogin = preferenceHelper.memberInfo.memberLogin
        val headers = soaHeaderBundle.get()
        // Login and options are marked encoded, so Retrofit puts them into the path and query as
        // given, without percent-encoding.
        val call = api.postLayer(
            memberlogin = memberLogin,
            options = layerConstants,
            headerMap = headers
        )

        // The handler's result is discarded, so callers learn nothing about the outcome.
        LayerResponseHandler(call).getResponse()

    }

    class LayerResponseHandler(call: Call<GenericData<Boolean>>)
        : NetworkHandlerCustom<GenericData<Boolean>, Boolean>(call) {

        override fun onSuccess(response: Response<GenericData<Boolean>>?) {
            // A missing response or body gives success with null data.
            this.response = Resource.success(
                response?.body()?.data
            )
        }
    }


    interface OnboardingLayerApi {
        @POST("/api/pages/on-boarding/{memberlogin}/layer")
        fun postLayer(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Query(value = "options", encoded = true) options: String,
            @HeaderMap headerMap: Map<String, String>
        ): Call<GenericData<Boolean>>
    }
}
