package profilesource

import android.os.Looper
import androidx.room.Room
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.profile.decorators.DECORATOR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.detail.ProfileDetailRepo
import profiledb.ProfileDatabase
import start.Backend
import start.TestNetwork

@RunWith(RobolectricTestRunner::class)
class InboxProfileSourceTest {
    private val backend = Backend.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProfileDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val prefs = FakePreferenceHelper(memberLogin = "ZAL1")
    private val repo = ProfileDetailRepo(TestNetwork.retrofit(backend).get(), prefs, db.profileDao()) { it.run() }
    private val loader = DecoratedProfileLoader(prefs, PreferenceUtil(RuntimeEnvironment.getApplication()),
        setOf(InboxProfileSource(db.profileDao(), repo), SearchProfileSource(db.profileDao(), repo)))

    @After
    fun stop() { backend.stop(); db.close() }

    @Test
    fun refreshFetchesTheProfileIntoTheInboxCacheOnly() {
        val inbox = loader.loadProfile("SH101", DECORATOR.INBOX, refresh = true)
        val search = loader.loadProfile("SH101", DECORATOR.SEARCH, refresh = false)
        inbox.observeForever {}
        search.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("SH101", inbox.value!!.data!!.id)
        assertNull(search.value!!.data)
        assertEquals("1", backend.table("profile_views")["ZAL1:SH101"])
    }

    @Test
    fun unknownProfileLeavesTheCacheEmpty() {
        val inbox = loader.loadProfile("NOPE", DECORATOR.INBOX, refresh = true)
        inbox.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(inbox.value!!.data)
    }
}
