/*
 * Loads profiles through DecoratedProfileLoader with an inbox source and a search source, which
 * share an in-memory Room profile table and a detail repo on a local Backend. The decorator
 * chooses the source, and a refresh fetches into that source's cache. The loaded profile carries
 * fields about the signed-in member, whose photo status decides whether the member's image is
 * included.
 */
package profilesource

import android.os.Looper
import androidx.room.Room
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.profile.decorators.DECORATOR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.detail.ProfileDetailRepo
import com.zalvara.android.data.db.RoomAppDatabase
import start.Backend
import start.TestNetwork

@RunWith(RobolectricTestRunner::class)
class InboxProfileSourceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()
    /**
     * Main-thread queries and an inline query executor keep Room on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RoomAppDatabase::class.java).allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val prefUtil = PreferenceUtil(app)

    private fun loader(photoStatus: String) = FakePreferenceHelper(memberLogin = "ZAL1", memberInfo = MemberInfo("ZAL1", gender = "female", photoGraphStatus = photoStatus, imagePath = "me.jpg")).let { prefs ->
        val repo = ProfileDetailRepo(TestNetwork.retrofit(backend).get(), prefs, db.profileDao()) { it.run() }
        DecoratedProfileLoader(prefs, prefUtil, setOf(InboxProfileSource(db.profileDao(), repo), SearchProfileSource(db.profileDao(), repo)))
    }

    private fun load(loader: DecoratedProfileLoader, id: String, decorator: DECORATOR, refresh: Boolean) =
        loader.loadProfile(id, decorator, refresh).also { it.observeForever {}; shadowOf(Looper.getMainLooper()).idle() }.value!!.data

    @After
    fun stop() { backend.stop(); db.close() }

    @Test
    fun refreshFetchesTheProfileIntoTheInboxCacheCompletedForTheMember() {
        prefUtil.setPreference("is_member_nri_plus", "TRUE")
        val loader = loader("when_i_contact")
        val inbox = load(loader, "SH101", DECORATOR.INBOX, refresh = true)!!
        assertEquals(listOf("SH101", "female", "me.jpg", true), listOf(inbox.id, inbox.currentMemberGender, inbox.currentMemberImage, inbox.isNriPlus))
        // Not refreshed for search, so the search cache has no SH101 even though the inbox has it.
        assertEquals(null, load(loader, "SH101", DECORATOR.SEARCH, refresh = false))
        // The refresh also recorded one view of SH101 by the member on the Backend.
        assertEquals("1", backend.table("profile_views")["ZAL1:SH101"])
    }

    @Test
    fun hiddenPhotoUnknownProfileAndSourcelessDecorator() {
        val loader = loader("hidden")
        assertEquals(null, load(loader, "SH102", DECORATOR.SEARCH, refresh = true)!!.currentMemberImage)
        assertEquals(null, load(loader, "NOPE", DECORATOR.INBOX, refresh = true))
        // PROFILE_PAGE has no source in the loader's set, so loadProfile throws.
        assertEquals(IllegalArgumentException::class.java,
            runCatching { loader.loadProfile("SH101", DECORATOR.PROFILE_PAGE, false) }.exceptionOrNull()?.javaClass)
    }
}
