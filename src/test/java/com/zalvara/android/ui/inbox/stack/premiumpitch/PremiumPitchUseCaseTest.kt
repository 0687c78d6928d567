/*
 * Runs the premium-pitch use case over a repository fixture backed by the stub backend and a fake
 * preference helper. It records after which accepts the use case allows the pitch banner. Each of
 * fifteen rounds adds a decline and then an accept, and the results for a free member and a
 * premium member are compared.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.PitchAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repo.profile.ProfileRepoFixture
import start.Backend

@RunWith(RobolectricTestRunner::class)
class PremiumPitchUseCaseTest {
    private val backend = Backend.start()
    private val fixture = ProfileRepoFixture(backend)

    @After
    fun stop() { backend.stop(); fixture.db.close() }

    /** The accepts (1-based) after which the banner may go in, declines in between not counting. */
    private fun bannersFor(premium: String?): List<Int> {
        val prefs = FakePreferenceHelper(memberLogin = "ZAL1", memberInfo = MemberInfo("ZAL1", premiumStatus = premium))
        // The unconfined dispatcher runs coroutines in the calling thread until their first
        // suspension, so runBlocking returns once init is done.
        val pitch = PremiumPitchUseCase(fixture.repo, prefs, Dispatchers.Unconfined)
        runBlocking { pitch.init() }
        return (1..15).filter { n ->
            pitch.addAction(PitchAction.Decline)
            pitch.addAction(PitchAction.Accept("ZAL$n"))
            if (n == 1) assertEquals(true, pitch.isFirstAcceptMade())
            pitch.canInsertPitchBanner()
        }
    }

    @Test
    fun bannerFallsOnTheNamedAcceptsForFreeMembersOnly() {
        // With a decline before every accept, a free member's banner comes after accepts 1, 3, 5,
        // 10 and 15, so declines do not shift the count. A premium member gets none in fifteen
        // rounds.
        assertEquals(listOf(1, 3, 5, 10, 15), bannersFor(premium = null))
        assertEquals(emptyList<Int>(), bannersFor(premium = "true"))
    }
}
