package profile.detail

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import profiledb.ProfileDao
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.Executor

/**
 * Fetches one profile as a screen (decorator) shows it and stores it in the profile cache, where
 * that screen's source observes it. Work runs on [networkIO]; a failed fetch leaves the cache as
 * it was.
 */
class ProfileDetailRepo(
    retrofit: Retrofit,
    private val prefs: IPreferenceHelper,
    private val profileDao: ProfileDao,
    private val networkIO: Executor,
) {
    private val service = retrofit.create(Service::class.java)

    fun refreshProfile(profileId: String, type: DECORATOR) {
        networkIO.execute {
            val response = runCatching {
                service.profile(prefs.getMemberLogin(), profileId, type.name.lowercase()).execute()
            }.getOrNull()
            val fetched = response?.takeIf { it.isSuccessful }?.body()?.data ?: return@execute
            profileDao.insertProfile(Profile(id = fetched.id, decorator = type.name))
        }
    }

    class ProfileResponse(@SerializedName("id") val id: String)

    private interface Service {
        @GET("/api/profiles/{memberlogin}/{profileid}")
        fun profile(
            @Path("memberlogin", encoded = true) memberLogin: String,
            @Path("profileid", encoded = true) profileId: String,
            @Query("decorator") decorator: String,
        ): Call<GenericData<ProfileResponse>>
    }
}
