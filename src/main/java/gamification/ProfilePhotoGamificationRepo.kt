package gamification

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.PreferenceUtil
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import javax.inject.Inject

/**
 * The photo gamification setting of the member (whether profiles' photos stay hidden until he adds
 * one), kept as the "photo_gamification_enabled" preference; [sync] brings it from the server.
 */
class ProfilePhotoGamificationRepo @Inject constructor(
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
) {
    private class Setting(@SerializedName("enabled") val enabled: Boolean)

    private interface Service {
        @GET("/api/gamification/{memberlogin}/photo")
        fun setting(@Path("memberlogin") memberLogin: String, @HeaderMap headers: Map<String, String>): Call<GenericData<Setting>>
    }

    private val service = retrofit.create(Service::class.java)

    /** Runs on the calling thread; a failed fetch keeps the stored setting. */
    fun sync() {
        val setting = try {
            service.setting(prefs.getMemberLogin(), BaseAPI.getHeader(prefs)).execute().takeIf { it.isSuccessful }?.body()?.data
        } catch (e: Exception) {
            null
        } ?: return
        prefs.setPreference("photo_gamification_enabled", setting.enabled)
    }
}
