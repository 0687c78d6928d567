package auth

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalvara.android.data.login.LastUpdateQuery
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.cache_user_data.LegacyExperimentDataMapper
import com.zalvara.android.data.retrofitwrapper.Resource
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The member's session: the login update that the app asks for at start, and applying its answer
 * to the stored session (a renewed "abc" token, the app-update prompt, the renewal flag, the
 * promotional data, the member's own facts and the experiment buckets).
 */
@Singleton
class AuthRepo @Inject constructor(
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
    private val memberPrefs: AppPreferenceHelper,
) {
    private interface Service {
        @POST("/api/login/update")
        fun update(@HeaderMap headers: Map<String, String>): Call<GenericData<JsonObject>>
    }

    private val service = retrofit.create(Service::class.java)

    @Volatile
    private var lastUpdate: JsonObject? = null

    /** Asks the server for the session's current state, on the calling thread. */
    fun updateLogin(): Resource<JsonObject> = try {
        val response = service.update(BaseAPI.getHeader(prefs)).execute()
        val data = response.body()?.data
        if (response.isSuccessful && data != null) {
            lastUpdate = data
            Resource.success(data)
        } else {
            Resource.error(Resource.Error(message = response.message()))
        }
    } catch (e: Exception) {
        Resource.unsuccessful(Resource.Error(message = e.message), null)
    }

    /** Stores what the last successful login update said; nothing before one. */
    fun refreshSession() {
        val update = lastUpdate ?: return
        fun text(name: String) = update.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        text("abc")?.let { prefs.setPreference("abc", it) }
        text("update_available")?.let { prefs.setPreference("update_available", it) }
        update.get("app_update_available")?.takeIf { !it.isJsonNull }?.let { prefs.setPreference("app_update_available", it.asBoolean) }
        update.get("app_update_duration")?.takeIf { !it.isJsonNull }?.let { prefs.getPreference().edit().putInt("app_update_duration", it.asInt).apply() }
        update.get("is_renew_membership")?.takeIf { !it.isJsonNull }?.let { prefs.setPreference("is_renew_membership", it.asBoolean) }
        update.get("promotional_data")?.let { prefs.setPreference("promotional_data", it.toString()) }
        update.get("member_data")?.let { prefs.setPreference("member_data", it.toString()) }
        update.get("member_info")?.let { memberPrefs.setMemberInfo(Gson().fromJson(it, MemberInfo::class.java)) }
        memberPrefs.setExperimentInfo(LegacyExperimentDataMapper(Gson().fromJson(update, LastUpdateQuery::class.java), memberPrefs.experimentInfo))
    }
}
