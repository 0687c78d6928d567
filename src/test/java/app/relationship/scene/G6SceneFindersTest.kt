/*
 * Checks the finders that pick a view binding for a CTA view state: CachedStatusBinder's cached
 * and uncached lookups, FreeAccessSceneFactory's order of checks, WhatsappCtaBinder's experiment
 * and membership branches, and WhatsappCtaSceneFactory3's reminder and expiry cards. It also
 * checks the click throttling on the connect and remind buttons. Each test inflates into one
 * shared FrameLayout root under Robolectric. Any CTA that a binding forwards is added to the taps
 * list through the shared callback.
 */
package app.relationship.scene

import android.os.Looper
import android.widget.FrameLayout
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.*
import experiment.ExperimentClient
import experiment.ExperimentVariant
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import relationship.layout.factory.CachedStatusBinder
import viewstate.*

@RunWith(RobolectricTestRunner::class)
class G6SceneFindersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    // Holds CTAs in click order. JUnit builds a new test instance for each method, so the list
    // starts empty in every test.
    private val taps = mutableListOf<Cta>()
    private val callback = CtaCallback { _, cta -> taps += cta }
    // Returns the same variant for any feature asked about, so a test can force one experiment
    // branch of a binder.
    private fun client(v: ExperimentVariant) = object : ExperimentClient {
        override fun getVariant(feature: experiment.ExperimentFeature) = v
    }

    @Test
    fun cachedSceneIsReusedUntilItsFlagsChange() {
        val finder = CachedStatusBinder(false)
        val free = CachedViewState("P1", callback, free = true)
        // The first lookup inflates a binding. The second lookup uses a new CachedViewState with
        // the same fields and must return that same instance, so reuse depends on the state's
        // flags and not on object identity.
        val first = finder.findCached(context, free, root)
        assertTrue(first is CachedFreeBinding)
        assertSame(first, finder.findCached(context, CachedViewState("P1", callback, free = true), root))
        // Switching the flag from free to otherStatus must give a new binding of another type, not
        // the cached one.
        val other = finder.findCached(context, CachedViewState("P1", callback, otherStatus = true), root)
        assertTrue(other is CachedOtherBinding)
        // With no flags set, the uncached find gives the connect binding.
        assertTrue(finder.find(context, CachedViewState("P1", callback), root) is CachedConnectBinding)
    }

    @Test
    fun connectTapConnectsAndBlocksTheButtonForASecond() {
        val b = CachedStatusBinder(false).find(context, CachedViewState("P1", callback), root) as CachedConnectBinding
        // The binding is set as a real activity's content, so the click and the later re-enable
        // run in an attached window.
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(b.root)
        b.connectButton.performClick()
        assertEquals(listOf(Cta.CONNECT), taps)
        // The button is disabled right after the click, so a second tap in that window cannot send
        // another CONNECT.
        assertFalse(b.connectButton.isEnabled)
        // Advancing the main looper by 1000 ms must run the posted re-enable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(b.connectButton.isEnabled)
    }

    @Test
    fun freeAccessSceneFollowsRequestThenRecentlyJoinedThenContactable() {
        val f = FreeAccessSceneFactory(false, null)
        fun find(s: AccessViewState) = f.find(context, s, root)
        // The order traced by the cases: requested plus contactable gives ConnectedProfile, so
        // contactability outranks a request. Requested alone gives ConnectedAccess.
        // RECENTLY_JOINED gives RecentlyJoined. No flags fall through to PreConnect. Contactable
        // alone gives ConnectedProfile again.
        assertTrue(find(AccessViewState("P", callback, isRequested = true, isContactable = true)) is ConnectedProfileBinding)
        assertTrue(find(AccessViewState("P", callback, isRequested = true)) is ConnectedAccessBinding)
        assertTrue(find(AccessViewState("P", callback, accessType = AccessType.RECENTLY_JOINED)) is RecentlyJoinedBinding)
        assertTrue(find(AccessViewState("P", callback)) is PreConnectBinding)
        assertTrue(find(AccessViewState("P", callback, isContactable = true)) is ConnectedProfileBinding)
    }

    @Test
    fun bucketBAsksTheMalePaVariantButVipSkipsIt() {
        fun find(v: ExperimentVariant, m: GlobalMembership) =
            WhatsappCtaBinder(true, ExperimentBucket.B, false, client(v))
                .find(context, InvitationSentState("P", callback, membership = m), root)
        // For a free member, ENABLED gives the tick view and CONTROL gives the compact icon. A vip
        // member gets VipPremium even with ENABLED, so membership decides before the variant does.
        assertTrue(find(ExperimentVariant.ENABLED, GlobalMembership.free) is TickViewBinding)
        assertTrue(find(ExperimentVariant.CONTROL, GlobalMembership.free) is CompactIconBinding)
        assertTrue(find(ExperimentVariant.ENABLED, GlobalMembership.vip) is VipPremiumBinding)
    }

    @Test
    fun remindTapRemindsOnceAndAQuickSecondTapIsDropped() {
        val b = RemindButtonView(null).find(context, InvitationSentState("P", callback), root) as RemindBinding
        // Two clicks are sent with no looper advance between them. Only one tap is recorded, and
        // the remind button reports it as Cta.CONNECT.
        b.btnRemind.performClick()
        b.btnRemind.performClick()
        assertEquals(listOf(Cta.CONNECT), taps)
    }

    @Test
    fun sentReminderGetsTheReminderCardAndAnExpiringOneThePvCard() {
        val f = WhatsappCtaSceneFactory3(false, ExperimentBucket.A, false, client(ExperimentVariant.CONTROL))
        // A non-null reminderMessage picks the standard reminder card. expiring_soon with no
        // reminder picks ExpiringPv. A state with neither picks StandardExpiry.
        assertTrue(f.find(context, InvitationSentState("P", callback, reminderMessage = "sent"), root) is StandardReminderBinding)
        assertTrue(f.find(context, InvitationSentState("P", callback,
            expiryState = com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.expiring_soon), root) is ExpiringPvBinding)
        assertTrue(f.find(context, InvitationSentState("P", callback), root) is StandardExpiryBinding)
    }
}
