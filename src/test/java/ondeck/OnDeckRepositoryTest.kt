/*
 * Points the app's settings at a local Backend and signs in a member before any test runs, then
 * fills the Backend's campaign table for that member and asks OnDeckRepository which campaign to
 * offer for a screen at a given time. The repository offers nothing until refresh() fetches, and
 * each markShown drops a campaign from later choices, so the calls must stay in this order.
 */
package ondeck

import android.content.Context
import app.di.AppGraphModule
import app.di.InjectorHolder
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import ondeckmodel.OnDeckCampaign
import ondeckstore.OnDeckStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Backend

/** On-deck campaigns fetched from the campaign service: the one shown on a screen is running, not yet shown, and of the highest priority. */
@RunWith(RobolectricTestRunner::class)
class OnDeckRepositoryTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs in the constructor, so both settings exist before the repository is built; commit()
     * writes synchronously.
     */
    init {
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin("ZAL7")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun picksTheRunningUnshownCampaignOfTheScreenByPriority() {
        val now = System.currentTimeMillis()
        fun campaign(id: String, screen: String, start: Long, end: Long, priority: Int) =
            """{"id":"$id","screen":"$screen","content":"{}","starts_at":$start,"ends_at":$end,"priority":$priority}"""
        // Only low and high suit this screen at now: other-screen is for another screen, ended
        // stopped a second ago, and later starts in a minute. High then wins on priority, 5 over
        // 1.
        backend.table("ondeck_campaigns")["ZAL7"] = listOf(
            campaign("other-screen", "ChatFragment", now - 1000, now + 60_000, 9),
            campaign("ended", "MatchesFragment2", now - 60_000, now - 1000, 8),
            campaign("later", "MatchesFragment2", now + 60_000, now + 120_000, 7),
            campaign("low", "MatchesFragment2", now - 1000, now + 60_000, 1),
            campaign("high", "MatchesFragment2", now - 1000, now + 60_000, 5),
        ).joinToString(",", "[", "]")
        val repository = OnDeckRepository(
            InjectorHolder.injector.getRetrofitClient(), PreferenceUtil.getInstance(app), AppPreferenceHelper(app), OnDeckStore<OnDeckCampaign>()
        )

        assertNull(repository.campaignFor("MatchesFragment2", now))
        repository.refresh()
        assertEquals("high", repository.campaignFor("MatchesFragment2", now)?.id)
        repository.markShown("high")
        assertEquals("low", repository.campaignFor("MatchesFragment2", now)?.id)
        repository.markShown("low")
        assertNull(repository.campaignFor("MatchesFragment2", now))
        // At now + 61 s, low and high have ended at now + 60 s, while later is running and not yet
        // shown.
        assertEquals("later", repository.campaignFor("MatchesFragment2", now + 61_000)?.id)
    }
}
