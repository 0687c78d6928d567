/*
 * Calls each CTA finder's find with a context, a view state and a bare FrameLayout root, and
 * checks the class of the binding it returns, along with some texts and listener fields. The
 * finders' constructor flags and ExperimentBucket values work together with the state's access
 * type, exclusive, premium, pending, gender and own-profile fields to choose the layout. Clicks on
 * a returned binding go to the shared callback, which records each profile id and Cta pair in
 * taps.
 */
package com.zalvara.android.ui.relationship.views

import android.widget.FrameLayout
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.*

/** The profile page's CTA finders pick their layout from the view state and the buckets. */
@RunWith(RobolectricTestRunner::class)
class RelationshipViewFindersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    // Every state in the class shares this callback; JUnit builds a new instance for each test, so
    // taps starts empty in each test.
    private val taps = mutableListOf<Pair<String, Cta>>()
    private val callback = CtaCallback { id, cta -> taps += id to cta }

    @Test
    fun exclusiveProfilesPickTheirLayoutByPremiumOnly() {
        val finder = AccessTypeViewFinder(true)
        val premium = AccessViewState("P1", callback, accessType = AccessType.RECENTLY_JOINED, exclusive = true, premium = true)
        // With exclusive set, premium alone decides the layout: the premium recently-joined state
        // gets the female exclusive layout, and the free-access state gets the plain exclusive
        // layout.
        assertTrue(finder.find(context, premium, root) is ExclusiveFemaleBinding)
        val free = AccessViewState("P1", callback, accessType = AccessType.FREE_ACCESS, exclusive = true)
        assertTrue(finder.find(context, free, root) is ExclusiveBinding)
    }

    @Test
    fun recentlyJoinedNeedsPremiumToConnect() {
        val finder = AccessTypeViewFinder(false)
        val free = AccessViewState("P2", callback, accessType = AccessType.RECENTLY_JOINED)
        // For the same access type, premium alone switches the layout from the recently-joined
        // layout to the interest layout.
        assertTrue(finder.find(context, free, root) is RecentlyJoinedBinding2)
        val premium = AccessViewState("P2", callback, accessType = AccessType.RECENTLY_JOINED, premium = true)
        val binding = finder.find(context, premium, root) as InterestBinding
        // Premium recently-joined gets the interest layout, but no connect listener.
        assertEquals(null, binding.listener)
    }

    @Test
    fun interestButtonSendsTheConnectThroughTheState() {
        val state = AccessViewState("P3", callback)
        // With no access type given, the finder returns the interest layout, and its button
        // reports P3 with CONNECT.
        val binding = AccessTypeViewFinder(true).find(context, state, root) as InterestBinding
        binding.ctaInclude.ctaButton.performClick()
        assertEquals(listOf("P3" to Cta.CONNECT), taps)
        assertEquals(false, binding.isFreeAccess)
    }

    @Test
    fun sentInvitationOutsideBucketBIsWordedForTheProfile() {
        val state = InvitationSentState("P4", callback)
        // With the first constructor flag true, the wording names her, as it does in the
        // cancelled-invitation test.
        val binding = InvitationSentViewFinder(true, ExperimentBucket.A, false, false).find(context, state, root) as InvitationSentBinding
        assertEquals("Invitation sent", binding.txt1.text.toString())
        assertEquals("Contact her directly", binding.txt2.text.toString())
        val pending = InvitationSentState("P4", callback, isPending = true)
        // A pending state replaces the sent layout with a notice in bucket A, but with the
        // free-access layout in bucket B.
        assertTrue(InvitationSentViewFinder(true, ExperimentBucket.A, false, false).find(context, pending, root) is PendingNoticeBinding)
        assertTrue(InvitationSentViewFinder(true, ExperimentBucket.B, false, false).find(context, pending, root) is FreeAccessWhatsappBinding)
    }

    @Test
    fun cancelledInvitationNamesTheOtherGender() {
        val binding = CancelledInvitationViewFactory(true).find(context, CancelledViewState("P5", callback), root) as SameGenderCtaBinding
        assertEquals("She cancelled her invitation", binding.headerText.text.toString())
        val other = CancelledInvitationViewFactory(false).find(context, CancelledViewState("P5", callback), root) as SameGenderCtaBinding
        assertEquals("He cancelled his invitation", other.headerText.text.toString())
    }

    @Test
    fun recentlyJoinedOpenAccessIgnoresExclusivityAndBucket() {
        val state = AccessViewState2("P6", callback, accessType = AccessType.RECENTLY_JOINED, exclusive = true)
        // Recently joined takes precedence over exclusive even in bucket B and gives the default
        // access layout; without that access type, exclusive gives the default exclusive layout.
        assertTrue(WhatsappCtaViewFinder(true, ExperimentBucket.B, true, false).find(context, state, root) is DefaultAccessBinding)
        val exclusive = AccessViewState2("P6", callback, exclusive = true)
        assertTrue(WhatsappCtaViewFinder(true, ExperimentBucket.B, true, false).find(context, exclusive, root) is DefaultExclusiveBinding)
    }

    @Test
    fun cachedStatePicksByProfileGenderThenOwnProfile() {
        val male = CachedViewState("P7", callback, male = true, ownProfile = true)
        // MemberStateViewFinder checks male before own profile, so a male own-profile state still
        // gets the male layout.
        assertTrue(MemberStateViewFinder(true).find(context, male, root) is StateMaleBinding)
        val own = CachedViewState("P7", callback, ownProfile = true)
        assertTrue(ProfileStateViewFinder(true).find(context, own, root) is OwnProfileBinding)
        assertTrue(MemberStateViewFinder(true).find(context, CachedViewState("P7", callback), root) is MemberDefaultBinding)
    }
}
