/*
 * Fetches the member's home counts with a blocking Retrofit call and copies them into the app-wide
 * CountModel. The member login and headers come from PreferenceUtil. The response's data is a
 * private Counts, which exists only to map JSON keys to fields. A failure of any kind returns
 * early, so the model keeps its previous values.
 */
package homecounts

import com.google.gson.annotations.SerializedName
import com.zalvara.android.MyApplication
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.preference.PreferenceUtil
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import javax.inject.Inject

/** Which counts to fetch: [section] names one part of home, "" all of them. */
data class HomeScreenCountsParams(val section: String)

/**
 * Fetches the home screen's counts and keeps them in the app's count model
 * (MyApplication.getCountModel()); a failed fetch leaves the last counts.
 */
class FetchHomeScreenCounts @Inject constructor(
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
) {
    /**
     * Each property names its JSON key through SerializedName; the Kotlin names are used only in
     * this file.
     */
    private class Counts(
        @SerializedName("chat_new_count") val chatNewCount: Int,
        @SerializedName("missed_zalvara_meet") val missedMeet: Int,
        @SerializedName("missed_zalvara_meet_voice") val missedMeetVoice: Int,
        @SerializedName("daily_recommendations") val dailyRecommendations: Int,
        @SerializedName("preferred_count") val preferredCount: Int,
        @SerializedName("chat_total_count") val chatTotalCount: Int,
        @SerializedName("connect_pending_new") val connectPendingNew: Int,
        @SerializedName("connect_accepted_new") val connectAcceptedNew: Int,
    )

    private interface Service {
        /**
         * The member login fills the path. Section goes out as a query parameter, so "" asks for
         * every part of home.
         */
        @GET("/api/home/{memberlogin}/counts")
        fun counts(
            @Path("memberlogin") memberLogin: String,
            @Query("section") section: String,
            @HeaderMap headers: Map<String, String>,
        ): Call<GenericData<Counts>>
    }

    private val service = retrofit.create(Service::class.java)

    /** Runs the request on the calling thread. */
    fun execute(params: HomeScreenCountsParams) {
        // A non-2xx response, a null body or null data, or any thrown exception yields null and
        // ends the call before the model is touched.
        val counts = try {
            service.counts(prefs.getMemberLogin(), params.section, BaseAPI.getHeader(prefs)).execute()
                .takeIf { it.isSuccessful }?.body()?.data
        } catch (e: Exception) {
            null
        } ?: return
        // All eight fields are overwritten, so a count the server reports as 0 clears the matching
        // badge.
        MyApplication.getCountModel().apply {
            chat_new_count = counts.chatNewCount
            missed_zalvara_meet = counts.missedMeet
            missed_zalvara_meet_voice = counts.missedMeetVoice
            // The model keeps its own field spelling, while the JSON key is daily_recommendations.
            dailyReccomendations = counts.dailyRecommendations
            preferred_count = counts.preferredCount
            chat_total_count = counts.chatTotalCount
            connect_pending_new = counts.connectPendingNew
            connect_accepted_new = counts.connectAcceptedNew
        }
    }
}
