/*
 * Exercises the relationship carousel's scene factories on plain Robolectric views. Each factory's
 * find inflates a binding for a view state into root. The tests then read text, visibility and
 * enabled state back, or collect the Cta values passed to the state's callback. Message text
 * depends on the member gender in PreferenceManager, so the message test sets it before each
 * factory call. One test checks the experiment gate that decides which profile lists get the
 * carousel.
 */
package app.carousel.views

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.relationship.scene.LockHolder
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.*
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import relationship.carousel.ExpiringSceneFactory
import relationship.carousel.ProfileHiddenSceneFactory
import viewstate.*

@RunWith(RobolectricTestRunner::class)
class CarouselFactoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    // A callback that ignores every tap, for tests that only read what is shown.
    private val none = CtaCallback { _, _ -> }

    @Test
    fun statusMessagesNameThePartnerByTheMembersGender() {
        // A male member sees the partner called her; after the switch to female, the partner is
        // called he.
        PreferenceManager.setMemberGender(context, male = true)
        val declined = MemberDeclinedFactory().find(context, DeclinedInvitationDetailViewState("P1", none), root)
        assertEquals("You declined her.", (declined as MessageCarouselBinding).messageText.text.toString())
        PreferenceManager.setMemberGender(context, male = false)
        val hidden = ProfileHiddenSceneFactory(false).find(context, HiddenMemberState("P1", none), root)
        assertEquals("He has hidden his profile.", (hidden as CarouselMessageLayout).messageText.text.toString())
    }

    @Test
    fun carouselGateNeedsBucketBAndAPreferredList() {
        // Under bucket B, def is a preferred list and sent_inbox is not; bucket A gets no
        // carousel, even for matches.
        assertTrue(ProfileExperimentGate(ExperimentBucket.B).isEligibleForCarousel(ProfileTypeConstants.def))
        assertFalse(ProfileExperimentGate(ExperimentBucket.B).isEligibleForCarousel(ProfileTypeConstants.sent_inbox))
        assertFalse(ProfileExperimentGate(ExperimentBucket.A).isEligibleForCarousel(ProfileTypeConstants.matches))
    }

    @Test
    fun animatedConnectLocksAndMovesFromLoaderToTick() {
        var locked = false
        // A LockHolder backed by a plain flag, so the test can read the lock's state.
        val lock = object : LockHolder {
            override fun isLocked() = locked
            override fun lock() { locked = true }
            override fun release() { locked = false }
        }
        val binding = AnimatedConnectFactory(lock).find(context, CancelledInvitationViewState("P5", none), root) as ActionCarouselBinding
        // Sets the binding as an activity's content, so its views sit in a window when the click
        // and animation run.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(binding.root)
        binding.ctaButton.performClick()
        // Right after the tap, the lock is held and the contact button is disabled.
        assertTrue(locked && !binding.contactButton.isEnabled)
        // Three seconds of looper time let the loader give way to the tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(binding.contactButton.isEnabled)
        assertEquals(View.VISIBLE, binding.animatedDrawableView.visibility)
        assertEquals(View.GONE, binding.loader.visibility)
    }

    @Test
    fun expiryTextCountsTheDaysAndKeepsItsPlaceWhenEmpty() {
        fun expiry(state: EnumExpiringStates, days: Int) = (ExpiringSceneFactory(true).find(context,
            CurrentMemberState("P1", none, state, days), root) as ExpiringCardLayout).expiryText
        // One day takes the singular form.
        assertEquals("Your interest expires in 1 day.", expiry(EnumExpiringStates.expiring_soon, 1).text.toString())
        // Three days take the plural form.
        assertEquals("Your interest expires in 3 days.", expiry(EnumExpiringStates.expiring_soon, 3).text.toString())
        // INVISIBLE rather than GONE keeps the text's space, so the card layout does not shift
        // when there is no expiry.
        assertEquals(View.INVISIBLE, expiry(EnumExpiringStates.not_expiring, 5).visibility)
    }

    @Test
    fun contactButtonsChatAndViewContact() {
        val taps = mutableListOf<Cta>()
        val b = ContactButtonsFactory(false, true).find(context, AcceptedMemberViewState("P6", { _, c -> taps += c }), root) as ContactCtaBinding
        b.ctaWriteMessage.performClick(); b.ctaViewContact.performClick()
        // Taps arrive in the order the buttons were clicked.
        assertEquals(listOf(Cta.CHAT, Cta.VIEW_CONTACT), taps)
        assertEquals("To contact her directly", b.contactTextView.text.toString())
    }

    /** No carousel of the given code uses this factory yet: its own connect tap, tested directly. */
    @Test
    fun connectCarouselConnects() {
        val taps = mutableListOf<Cta>()
        val b = ConnectCarouselFactory().find(context, ConnectViewState("P7", { _, c -> taps += c }), root) as ConnectCarouselBinding
        // A single tap produces exactly one CONNECT.
        b.ctaButton.performClick()
        assertEquals(listOf(Cta.CONNECT), taps)
    }
}
