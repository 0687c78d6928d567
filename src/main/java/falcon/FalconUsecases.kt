/*
 * Creates a Retrofit service for one POST endpoint and sends each FalconRequest through it
 * asynchronously. track() merges the request's fields with the member login, push token and
 * advertising id from preferences. It nests them under the request's key and posts them with the
 * shared headers. The optional callback gets the answer body, or null on an HTTP error or a failed
 * call.
 */
package falcon

import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.tracking.response.trackEvents.ResponseData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import javax.inject.Inject

/**
 * Sends session requests (device registration, session end) to the session service. The body is
 * {key: {fields, memberlogin, fcm_token, gaid}}; the answer tells per key whether it went through.
 */
class FalconUsecases @Inject constructor(
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
    private val preferenceHelper: IPreferenceHelper,
) {
    fun interface Callback {
        /** The service's answer; null when the call failed. */
        fun onApiResponse(responseData: ResponseData?)
    }

    private interface Service {
        @POST("/api/falcon/track")
        fun track(@HeaderMap headers: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Map<String, String>>): Call<ResponseData>
    }

    /**
     * Created once per instance and reused for every track() call.
     */
    private val service = retrofit.create(Service::class.java)

    fun track(request: FalconRequest, callback: Callback?) {
        // On a key clash the right-hand map wins, so memberlogin, fcm_token and gaid always come
        // from preferences; a missing token or id is sent as an empty string.
        val fields = request.toMap() + mapOf(
            "memberlogin" to prefs.getMemberLogin(),
            "fcm_token" to (preferenceHelper.getFcmToken() ?: ""),
            "gaid" to (preferenceHelper.getGAID() ?: ""),
        )
        service.track(BaseAPI.getHeader(prefs), mapOf(request.getKey() to fields)).enqueue(object : retrofit2.Callback<ResponseData> {
            override fun onResponse(call: Call<ResponseData>, response: Response<ResponseData>) {
                // A non-2xx answer gives null, the same as a failure, and so does a successful
                // answer with no body.
                callback?.onApiResponse(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                callback?.onApiResponse(null)
            }
        })
    }
}
