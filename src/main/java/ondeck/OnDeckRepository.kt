package ondeck

import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject
import ondeckmodel.OnDeckCampaign
import ondeckstore.OnDeckStore
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/**
 * The member's on-deck campaigns: fetched from the campaign service into the session's store, and
 * picked for a screen. A campaign is shown once; the ids of those shown are kept in preferences.
 */
class OnDeckRepository @Inject constructor(
    retrofit: Retrofit,
    private val prefs: PreferenceUtil,
    private val member: IPreferenceHelper,
    private val store: OnDeckStore<OnDeckCampaign>,
) {
    private interface Service {
        @GET("/api/ondeck/{memberlogin}/campaigns")
        fun campaigns(@Path("memberlogin") memberLogin: String, @HeaderMap headers: Map<String, String>): Call<List<OnDeckCampaign>>
    }

    private val service = retrofit.create(Service::class.java)

    /** Fetches the campaigns on the calling thread; a failed fetch keeps the last ones. */
    fun refresh() {
        val campaigns = try {
            service.campaigns(member.memberLogin, BaseAPI.getHeader(prefs)).execute().takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            null
        } ?: return
        store.save(campaigns)
    }

    /** The campaign to show on [screen] now: running, not shown yet, the highest priority first. */
    fun campaignFor(screen: String, now: Long = System.currentTimeMillis()): OnDeckCampaign? {
        val shown = shownIds()
        return store.all()
            .filter { it.screen == screen && now >= it.startsAt && now < it.endsAt && it.id !in shown }
            .maxByOrNull { it.priority }
    }

    fun markShown(campaignId: String) {
        prefs.setPreference(KEY_SHOWN, (shownIds() + campaignId).joinToString(","))
    }

    private fun shownIds(): Set<String> = prefs.getPreference(KEY_SHOWN)?.split(',')?.filter { it.isNotEmpty() }?.toSet().orEmpty()

    private companion object {
        const val KEY_SHOWN = "ondeck_shown_campaigns"
    }
}
