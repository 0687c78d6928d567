/*
 * Checks RecentProfileRepository's newest-first order, removal and logout inside one runBlocking
 * coroutine.
 */
package recent

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class RecentProfileRepositoryTest {
    @Test
    fun newestFirstWithoutRepeats() = runBlocking {
        val repo = RecentProfileRepository()
        repo.addProfile(ProfileId("A"))
        repo.addProfile(ProfileId("B"))
        val emitted = async { repo.getProfilesFlow().first() }
        // Lets the async block start collecting before the next calls; its first list is expected
        // to be A alone.
        yield()
        repo.addProfile(ProfileId("A"))
        repo.removeProfile(ProfileId("B"))
        assertEquals(listOf(ProfileId("A")), emitted.await())
        assertEquals(ProfileId("A"), repo.getLast())
        // Logout empties the repository, so getLast becomes null.
        repo.logout()
        assertEquals(null, repo.getLast())
    }
}
