/*
 * Drives NewMatchesRedirectUseCase on runTest's virtual clock while collecting its status flow,
 * and checks RecentlyJoinedFilter's bucket rule. One over-scroll yields Shown, Loading, Dismissed.
 * A second over-scroll during that run adds nothing, and one after it finishes runs the three
 * steps again.
 */
package app.newmatches

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: runTest touches Dispatchers.Main, which outside the sandbox loads Android classes.
@RunWith(RobolectricTestRunner::class)
class NewMatchesRedirectUseCaseTest {

    @Test
    fun overScrollShowsLoadsThenDismissesAndCanRunAgain() = runTest {
        val useCase = NewMatchesRedirectUseCase()
        val seen = mutableListOf<RedirectStatus>()
        val collector = launch { useCase.status.collect { seen += it } }
        // runCurrent starts the collector before the first over-scroll, so Shown is not missed.
        runCurrent()
        useCase.onListingOverScrolled(this)
        // One second of virtual time leaves the first sequence under way when the second call
        // arrives.
        advanceTimeBy(1000)
        useCase.onListingOverScrolled(this) // still running: no second sequence
        advanceUntilIdle()
        assertEquals(listOf(RedirectStatus.Shown, RedirectStatus.Loading, RedirectStatus.Dismissed), seen)
        useCase.onListingOverScrolled(this) // finished: a new over-scroll starts again
        advanceUntilIdle()
        // Three statuses from the first run plus three from the second make six.
        assertEquals(6, seen.size)
        collector.cancel()
    }

    @Test
    fun recentlyJoinedOnlyInBucketBForRecentlyJoined() {
        assertEquals(true, RecentlyJoinedFilter(ExperimentBucket.B).isRecentlyJoinedVisible(ProfileTypeConstants.recently_joined))
        assertEquals(false, RecentlyJoinedFilter(ExperimentBucket.A).isRecentlyJoinedVisible(ProfileTypeConstants.recently_joined))
        // isRecentlyJoinedProfile is false for the matches type even in bucket B.
        assertEquals(false, RecentlyJoinedFilter(ExperimentBucket.B).isRecentlyJoinedProfile(ProfileTypeConstants.matches))
    }
}
