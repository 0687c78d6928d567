package applisting

import android.content.Context
import android.content.pm.PackageManager
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.PreferenceUtil
import executors.AppExecutors
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import javax.inject.Inject

/**
 * Captures which apps the device has installed (their package names) and sends the list for the
 * member, at most once a day ("app_listing_captured_at").
 */
class AppListingCaptureServiceProvider @Inject constructor(
    private val context: Context,
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
    private val executors: AppExecutors,
) {
    private interface Service {
        @POST("/api/app-listing")
        fun send(@HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>): Call<Any>
    }

    private val service = retrofit.create(Service::class.java)

    fun start() {
        val last = prefs.getPreference().getLong(CAPTURED_AT, 0L)
        if (System.currentTimeMillis() - last < DAY_MS) return
        executors.networkIO().execute {
            val packages = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA).map { it.packageName }.sorted()
            try {
                val body = mapOf("memberlogin" to prefs.getMemberLogin(), "packages" to packages)
                if (service.send(BaseAPI.getHeader(prefs), body).execute().isSuccessful) {
                    prefs.setPreference(CAPTURED_AT, System.currentTimeMillis())
                }
            } catch (e: Exception) {
            }
        }
    }

    private companion object {
        const val CAPTURED_AT = "app_listing_captured_at"
        const val DAY_MS = 86_400_000L
    }
}
