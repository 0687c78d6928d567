/*
 * Checks MemberRepositoryImpl against a fake preference helper logged in as ZAL1, the app's real
 * preference store and a shared ProfilePhotoStatus. One test shows that saving the photo status
 * emits on photoStatus.updates and can then be read back. The other shows that the stored flags
 * count only for exact values.
 */
package app.member.repository

import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.kmm.member.data.member.repository.MembershipType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemberRepositoryImplTest {
    private val prefs = PreferenceUtil(RuntimeEnvironment.getApplication())
    private val photoStatus = ProfilePhotoStatus()
    private val repo = MemberRepositoryImpl(FakePreferenceHelper(memberLogin = "ZAL1"), { true }, prefs, photoStatus)

    @Test
    fun savedPhotoStatusIsReadBackAndAnnounced() = runBlocking {
        // async does not run until the yield below, which lets it reach first() before the save
        // emits; with the save first, the emission could come before anyone collects.
        val announced = async { photoStatus.updates.first(); repo.getLoggerPhotographStatus() }
        yield()
        repo.saveLoggerPhotographStatus("show_photo")
        assertEquals("show_photo", announced.await())
        assertEquals("ZAL1", repo.getMemberLogger())
    }

    @Test
    fun flagsReadOnlyTheirExactValues() = runBlocking {
        // With these values, isBothPartyCase and isUserInROG read false, while logger_premium TRUE
        // reads as PREMIUM and yes reads as FREE.
        prefs.setPreference("both_party_p", "b")
        prefs.setPreference("logger_premium", "TRUE")
        prefs.setPreference("reg_logger", "  ")
        assertEquals(false, repo.isBothPartyCase())
        assertEquals(MembershipType.PREMIUM, repo.getMembershipType())
        assertEquals(false, repo.isUserInROG())
        prefs.setPreference("logger_premium", "yes")
        assertEquals(MembershipType.FREE, repo.getMembershipType())
    }
}
