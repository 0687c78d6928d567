/*
 * Tests scene finders for expiring-interest cards and for the stack inbox's contacted-state card
 * against a stub backend. One view model per test instance loads sent expiring invitations.
 * sentExpiring returns the state of the only one, which each test hands to a finder, and casting
 * the result confirms which layout the finder chose. Clicks are verified by polling the backend's
 * invitation JSON, and await fails after 20 s.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.os.Looper
import android.widget.FrameLayout
import app.experiments.ExperimentKey
import app.relationship.scene.LockHolder
import com.zalvara.android.data.network.soa_api.inbox.ExpiringInterestAPI
import com.zalvara.android.repo.counts.CountRepository
import avatars.AvatarStats
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestRepo
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringConnectsViewModel_Factory
import com.zalvara.android.ui.inbox.stack.StackInboxRepo
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel
import com.zalvara.android.ui.inbox.stack.relationships.StackCTASceneFinder
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.ExpiringWhatsappCtaFreeBinding
import databinding.MemberContactedVipExpiredBinding
import databinding.ProfileContactedStateBinding
import databinding.RemindCardBinding
import foc.FocUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.TestNetwork
import stub.backend.MeetEventRoutes

/** The expiring-interest cards remind the profile; the stack inbox's card answers its invitation. */
@RunWith(RobolectricTestRunner::class)
class ExpiringCtaSceneFindersTest {
    private val backend = Backend.start()
    private val retrofit = TestNetwork.retrofit(backend).get()
    private val prefs = TestNetwork.prefs().get()
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    /**
     * Returns bucket C for every key. It drives both the expiring case and the FOC use cases
     * below.
     */
    private val bucketC = object : ExperimentKey { override fun getBucket(key: String) = ExperimentBucket.C }
    /**
     * Built once per test instance, so each test loads through a fresh view model and backend.
     */
    private val vm = ExpiringConnectsViewModel_Factory.newInstance(
        ExpiringInterestUseCase(ExpiringInterestRepo(ExpiringInterestAPI(retrofit, prefs)), CountRepository()), ExpiringInterestCase(bucketC))

    @After
    fun stop() = backend.stop()

    private fun invitation(id: String) = backend.table("inbox_invitations")["${MeetEventRoutes.MEMBER}:$id"]!!

    /**
     * Throws IllegalStateException when the 20 s limit passes.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Inside run, the calls go to vm. single() requires exactly one sent expiring invitation.
     */
    private fun sentExpiring() = vm.run { loadSentExpiring(); await { invitations.value != null }; stateOf(invitations.value!!.single()) }

    @Test
    fun bucketBCardShowsTheExpiryAndItsMessageButtonReminds() {
        // With bucket B the finder picks the free WhatsApp expiring layout. The FOC use case still
        // reads bucket C.
        val card = MemberContactedPremiumExpiringSceneFinder(ExperimentBucket.B, true, FocUseCase(bucketC, SnowPlowKafkaTracker(prefs)), false)
            .find(context, sentExpiring(), root) as ExpiringWhatsappCtaFreeBinding
        card.executePendingBindings()
        // The 2 days comes from the backend's invitation data.
        assertEquals("Your interest expires in 2 days.", card.expiryText.text.toString())
        card.ctaWriteMessage.performClick()
        await { invitation("ZAL2004").contains("\"reminders\":1") }
    }

    @Test
    fun otherBucketsCardRemindsAnInterestStillExpiring() {
        // With bucket A the same state gets the plain remind card.
        val card = MemberContactedPremiumExpiringSceneFinder(ExperimentBucket.A, true, FocUseCase(bucketC, SnowPlowKafkaTracker(prefs)), false)
            .find(context, sentExpiring(), root) as RemindCardBinding
        card.executePendingBindings()
        card.btnRemind.performClick()
        await { invitation("ZAL2004").contains("\"reminders\":1") }
    }

    @Test
    fun expiredCardRemindButtonReminds() {
        // A lock stub with a plain held flag, handed to the expired finder.
        val lock = object : LockHolder { var held = false
            override fun isLocked() = held; override fun lock() { held = true }; override fun release() { held = false } }
        val card = MemberContactedPremiumExpiredSceneFinder(lock).find(context, sentExpiring(), root) as MemberContactedVipExpiredBinding
        // A tap within a second of another test's tap counts as a double click.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1))
        card.btnRemind.performClick()
        await { invitation("ZAL2004").contains("\"reminders\":1") }
    }

    @Test
    fun stackCardAcceptsOnceAndReportsItConsumed() {
        val pitch = object : IPremiumPitchInteractor {
            override fun canInsertPitchBanner() = false
            override suspend fun getAvatarOfIndividuallyCachedProfiles() = AvatarStats(emptyList(), 0)
            override fun addAction(action: StackInboxViewModel.PitchAction) {}
            override suspend fun init() {}
            override fun isFirstAcceptMade() = false
        }
        // The pitch stub never inserts a banner, so the stack holds only the three invitations.
        val stack = StackInboxViewModel(StackInboxRepo(retrofit, prefs), pitch)
        stack.load()
        await { stack.cards.value?.size == 3 }
        var consumed = 0
        val first = stack.cards.value!!.first()
        // The lambda counts how often the finder reports the card consumed.
        val card = StackCTASceneFinder.ProfileContactedStateSceneFinder { consumed++ }
            .find(context, stack.acceptState(first), root) as ProfileContactedStateBinding
        card.acceptButton.performClick()
        // Accepting removes the card, so three become two.
        await { stack.cards.value?.size == 2 }
        assertEquals(1, consumed)
        assertTrue(invitation(first.profileId).contains("\"status\":\"accepted\""))
    }
}
