/*
 * Robolectric tests that launch the matches activity against a local backend and check what its
 * list holds. start writes the base URL, stores a signed-in member and that member's info,
 * launches the activity with profile_type set to matches, then polls the RecyclerView until a
 * condition holds. Each test seeds backend tables before calling start, because the activity loads
 * as soon as it is set up.
 */
package com.zalvara.android.ui.matches.revamp

import android.content.Intent
import banner.BannerItem
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.gson.JsonParser
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalData2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import listing.MatchesAdapter
import start.Backend
import stub.backend.MeetEventRoutes

/** The matches list screen starts for a signed-in member and lists the backend's matches. */
@RunWith(RobolectricTestRunner::class)
class MatchesActivity2Test {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * Polling runs 100 rounds. Each round that finds done false advances the main looper by 100 ms
     * and sleeps 20 ms, for up to 10 s of looper time. Once done holds, the remaining rounds skip
     * the idling, so the list is not advanced further. start does not fail on timeout; the
     * caller's assertions do.
     */
    private fun start(done: (RecyclerView) -> Boolean = { (it.adapter?.itemCount ?: 0) > 0 }): RecyclerView {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper.getInstance(app).apply {
            setMemberLogin(MeetEventRoutes.MEMBER)
            // premiumStatus is the string false here, not a Boolean.
            setMemberInfo(MemberInfo(memberLogin = MeetEventRoutes.MEMBER, premiumStatus = "false", gender = "Female"))
        }
        val intent = Intent(app, MatchesActivity2::class.java).putExtra("profile_type", "matches")
        val activity = Robolectric.buildActivity(MatchesActivity2::class.java, intent).setup().get()
        val list = activity.window.decorView.findViewById<RecyclerView>(com.assameseshaadi.android.R.id.matches_list)
        repeat(100) {
            if (done(list)) return@repeat
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return list
    }

    @Test
    fun theMatchesListStartsAndShowsProfiles() {
        assertTrue(start().adapter!!.itemCount > 0)
    }

    @Test
    fun featuredProfilesComeAsThePremiumCarousel() {
        // The featured list is a comma-separated string of ids stored under the member's key, and
        // the carousel must keep that order.
        backend.table("profile_lists")[MeetEventRoutes.MEMBER + ":featured"] = "SH111,SH113"
        fun items(list: RecyclerView) = (list.adapter as? listing.MatchesAdapter)?.getItems().orEmpty()
        // Waits until a carousel item appears. single then fails if there are none or several.
        val items = items(start { list -> items(list).any { it is PremiumCarousalData2 } })
        val carousel = items.filterIsInstance<PremiumCarousalData2>().single()
        // The cast fails if the carousel holds anything other than PremiumCarouselItem.
        assertEquals(listOf("SH111", "SH113"), carousel.premiumList.map { (it as PremiumCarouselItem).profileId.id })
    }

    @Test
    fun theMembersPromoBannerJoinsTheList() {
        // The banner is stored as JSON under the member's key and its id. A one-profile matches
        // list is seeded beside it.
        backend.table("promo_banners")[MeetEventRoutes.MEMBER + ":B1"] = """{"id":"B1","title":"Festive offer","position":1}"""
        backend.table("profile_lists")[MeetEventRoutes.MEMBER + ":matches"] = "SH110"
        fun items(list: RecyclerView) = (list.adapter as? listing.MatchesAdapter)?.getItems().orEmpty()
        val items = items(start { list -> items(list).any { it is BannerItem } })
        assertEquals("Festive offer", items.filterIsInstance<BannerItem>().single().title)
    }

    @Test
    fun aProfileRowShowsItsProfilesName() {
        // Looks only at bound, attached ProfileCardHolder rows and picks the first whose name text
        // is set, so the wait ends once a card shows a name.
        fun named(list: RecyclerView) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<MatchesAdapter.ProfileCardHolder>().firstOrNull { !it.card.binding.tvName.text.isNullOrEmpty() }
        val list = start { named(it) != null }
        val row = named(list)!!
        // bindingAdapterPosition maps the row back to its adapter item, whose id selects the
        // backend profile.
        val id = ((list.adapter as listing.MatchesAdapter).getItems()[row.bindingAdapterPosition] as ProfileId).id
        // The expected name is read from the profile's display_name in the backend table, so the
        // test does not hard-code it.
        val name = JsonParser.parseString(backend.table("profiles")[id]).asJsonObject["display_name"].asString
        assertEquals(name, row.card.binding.tvName.text.toString())
    }
}
