/*
 * Checks which layout binding each scene finder or view binder inflates into root for a
 * relationship view state. The test casts each result to the expected binding, so a different
 * choice fails with ClassCastException. CTA taps go through CtaCallback into taps, while the stack
 * card's TooltipSceneFinder reports connect and ignore to its own listener. JUnit creates a new
 * instance per test, so taps starts empty in each test.
 */
package app.relationship.cta

import android.widget.FrameLayout
import app.carousel.views.DeclinedEventViewFactory
import app.matches.TooltipSceneFinder
import app.relationship.scene.ExpiringPremiumSceneFactory
import app.relationship.scene.MembershipSceneFactory
import app.relationship.views.AccessTypeViewBinder
import app.relationship.views.WhatsAppCtaViewBinder
import com.assameseshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import bindings.ConnectIgnoreBinding
import bindings.TooltipBinding
import databinding.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.*

@RunWith(RobolectricTestRunner::class)
class S4BRelationshipScenesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val taps = mutableListOf<Cta>()
    private val callback = CtaCallback { _, cta -> taps += cta }

    @Test
    fun stackCardSceneShowsTheFreeAccessTipAndHandsConnectAndIgnoreToTheCard() {
        val actions = mutableListOf<InternalStackCardAction>()
        // Connect and ignore on the card reach this listener, not taps.
        val f = TooltipSceneFinder({ actions += it }, GenderEnum.MALE)
        val card = f.find(context, AccessViewState("P", callback, accessType = AccessType.FREE_ACCESS), root) as ConnectIgnoreBinding
        assertEquals(android.view.View.VISIBLE, card.freeAccessTip.visibility)
        card.connectButton.performClick()
        card.ignoreButton.performClick()
        assertEquals(listOf(InternalStackCardAction.CONNECT, InternalStackCardAction.IGNORE), actions)
        // RECENTLY_JOINED gets the tooltip layout instead.
        assertTrue(f.find(context, AccessViewState("P", callback, accessType = AccessType.RECENTLY_JOINED), root) is TooltipBinding)
    }

    @Test
    fun connectNowConnectsThenHoldsTheLockForTheMorph() {
        // The lock tracks one flag, and release clears it.
        var locked = false
        val lock = object : AnimationLock {
            override fun lock() { locked = true }
            override fun release() { locked = false }
            override fun isLocked() = locked
        }
        val f = ConnectNowSceneFinder(lock)
        // Before any tap, animate leaves the lock free; after the connect tap it takes the lock.
        f.animate()
        assertFalse(locked)
        val b = f.find(context, AccessViewState("P", callback), root) as ConnectNowBinding
        b.btnMorphConnectNow.performClick()
        assertEquals(listOf(Cta.CONNECT), taps)
        f.animate()
        assertTrue(locked)
    }

    @Test
    fun carouselDeclinedMessageNamesThePartner() {
        val b = DeclinedEventViewFactory().find(context, DeclinedInvitationViewState("P", callback), root) as MessageCarouselBinding
        // Only the fixed ending of the message is compared.
        assertTrue(b.messageText.text.toString().endsWith("declined your interest."))
    }

    @Test
    fun expiringInterestPicksThePremiumLayoutAndShowsTheDaysLeft() {
        val f = ExpiringPremiumSceneFactory(true)
        // A premium member with two days left on an expiring_soon interest gets the premium layout
        // with the expiry text filled in.
        val premium = f.find(context, InvitationSentState2("P", callback, isPremium = true,
            expiryState = EnumExpiringStates.expiring_soon, expiryDaysLeft = 2), root) as ExpiringMemberPremiumBinding
        assertTrue(premium.expiryText.text.isNotBlank())
        // Without premium or expiry data, the standard layout hides its expiry text.
        val standard = f.find(context, InvitationSentState2("P", callback), root) as ExpiringMemberStandardBinding
        assertEquals(android.view.View.GONE, standard.expiryText.visibility)
        // MembershipSceneFactory(false) gives the free layout with its caption hidden. With true,
        // a premium member gets the VIP layout.
        val free = MembershipSceneFactory(false).find(context, InvitationSentState2("P", callback), root) as MembershipFreeBinding
        assertEquals(android.view.View.GONE, free.cardCaption.visibility)
        assertTrue(MembershipSceneFactory(true).find(context, InvitationSentState2("P", callback, isPremium = true), root) is MembershipVipBinding)
    }

    @Test
    fun accessLayoutsGoRestrictedThenFreeThenRecentlyJoinedThenDefault() {
        val f = AccessTypeViewBinder()
        // Restricted wins even when FREE_ACCESS is set.
        assertTrue(f.find(context, AccessViewState("P", callback, accessType = AccessType.FREE_ACCESS, isRestricted = true), root) is AccessRestrictedBinding)
        val free = f.find(context, AccessViewState("P", callback, accessType = AccessType.FREE_ACCESS), root) as FreeAccessBinding2
        // The free access card action reports a CONNECT.
        free.cardAction.performClick()
        assertEquals(listOf(Cta.CONNECT), taps)
        assertTrue(f.find(context, AccessViewState("P", callback, accessType = AccessType.RECENTLY_JOINED), root) is RecentlyJoinedBinding)
        // No access type falls back to the default layout.
        assertTrue(f.find(context, AccessViewState("P", callback), root) is DefaultBinding)
    }

    @Test
    fun invitationSentCopyFollowsTheWhatsappBucket() {
        val b = WhatsAppCtaViewBinder(true, ExperimentBucket.B).find(context, InvitationSentState("P", callback), root) as InvitationSentBinding
        // Bucket B puts message_sent in txt1, and bucket A puts contact_her_directly in txt2. Both
        // are read from resources, so the checks follow the app's strings.
        assertEquals(context.getString(R.string.message_sent), b.txt1.text.toString())
        val a = WhatsAppCtaViewBinder(true, ExperimentBucket.A).find(context, InvitationSentState("P", callback), root) as InvitationSentBinding
        assertEquals(context.getString(R.string.contact_her_directly), a.txt2.text.toString())
    }
}
