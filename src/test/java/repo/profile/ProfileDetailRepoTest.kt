/*
 * Tests the profile repository against the stub backend: each test seeds a backend table or calls
 * a repository method, then reads the result from the repository's LiveData, its profile cache,
 * the preferences or the backend's tables. JUnit builds a new instance for each test, so each test
 * gets its own backend, database and repository from the fields below. The After method stops the
 * backend and closes the database so nothing carries over. LiveData values are read through the
 * fixture's now(), which observes and drains the main looper first, so each assertion sees what
 * the inline work posted.
 */
package repo.profile

import com.zalvara.android.ui.matches.revamp.nearme.NearMeUIData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.near_me
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.shortlisted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Backend
import stub.backend.MeetEventRoutes.MEMBER

@RunWith(RobolectricTestRunner::class)
class ProfileDetailRepoTest {
    private val backend = Backend.start()
    private val f = ProfileRepoFixture(backend)
    private val repo = f.repo

    @After
    fun stop() { backend.stop(); f.db.close() }

    @Test
    fun pagedListLoadsPageByPageUntilTheLastOne() = with(f) {
        // Five shortlisted ids for the member. After the first load the list holds three and page
        // is 2, the next page to fetch. After the other two loads it holds all five and page is 0,
        // so loading past the end adds nothing.
        backend.table("profile_lists")["$MEMBER:shortlisted"] = "SH110,SH111,SH112,SH113,SH114"
        // Held across all three loads; each now() reads the same LiveData's current value.
        val ids = repo.getPaginatedIds(shortlisted)
        repo.loadProfileType(shortlisted, emptyMap())
        assertEquals(listOf("SH110", "SH111", "SH112"), ids.now()!!.data!!.data)
        assertEquals(2, ids.now()!!.data!!.page)
        repo.loadProfileType(shortlisted, emptyMap())
        repo.loadProfileType(shortlisted, emptyMap())
        assertEquals(5, ids.now()!!.data!!.data!!.size)
        assertEquals(0, ids.now()!!.data!!.page)
        // The count store records the list's total, five, not the size of the first page.
        assertEquals(5, counts.getCount(shortlisted)!!.totalMatches)
    }

    @Test
    fun nearMeListsProfilesAroundTheChosenPlace() = with(f) {
        // Locality, latitude and longitude are passed as strings; the stub answers this place with
        // three profiles.
        repo.loadNearMeProfiles(near_me, null, "Pune", "18.5", "73.8", "Pune", emptyMap())
        assertEquals(listOf("SH110", "SH112", "SH114"), repo.getProfileIdsLiveData(near_me).now())
        // The loaded locality comes back as the name the caller passed, paired with true.
        assertEquals(NearMeUIData("Pune", true), repo.getLoadedLocality().now())
    }

    @Test
    fun mostPreferredSwitchIsSavedSentAndNarrowsMatches() = with(f) {
        // One call changes three places: the preference, the backend's most_preferred row (stored
        // as "Y") and the matches list, which then holds only SH110 and SH113.
        repo.setMostPreferredSwitch(true)
        assertTrue(prefs.isMostPreferredEnabled())
        assertEquals("Y", backend.table("most_preferred")[MEMBER])
        assertEquals(listOf("SH110", "SH113"), repo.getProfileIdsLiveData(matches).now())
    }

    @Test
    fun filteredOutCheckAnswersAndStoresTheChat() {
        // The key is the other profile's id, then the member's.
        backend.table("filtered_out")["SH111:$MEMBER"] = "Y"
        // The check returns the server's answer and also writes it into the cached profile, which
        // the next line reads back.
        assertTrue(repo.getRealTimeChatFilteredOut("SH111")!!.data[0].receiver_filtered_out)
        assertEquals(true, repo.getProfileFromCache("SH111")!!.chat!!.filteredOutByReceiver)
    }

    @Test
    fun openedProfileIsFetchedAndCached() {
        // Opening a page both caches the profile and records one view in the backend's
        // profile_views table.
        repo.openProfilePage("SH112")
        assertEquals("Divya", repo.getProfileFromCache("SH112")!!.basic.displayName)
        assertEquals("1", backend.table("profile_views")["$MEMBER:SH112"])
    }

    @Test
    fun clearingMemberDataClearsTheServerCache() {
        repo.clearMemberData()
        assertEquals("1", backend.table("member_cache_clears")[MEMBER])
    }
}
