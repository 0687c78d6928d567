package app.carousel.views

import android.widget.FrameLayout
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.CarouselMessageLayout
import databinding.ConnectCarouselBinding
import databinding.MessageCarouselBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relationship.carousel.ProfileHiddenSceneFactory
import viewstate.ConnectViewState
import viewstate.Cta
import viewstate.DeclinedInvitationDetailViewState
import viewstate.HiddenMemberState
import viewstate.CancelledInvitationViewState
import databinding.ActionCarouselBinding
import app.relationship.scene.LockHolder
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarouselFactoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)

    @Test
    fun connectButtonConnectsTheCarouselProfile() {
        var tapped: Pair<String, Cta>? = null
        val binding = ConnectCarouselFactory().find(context, ConnectViewState("P9") { id, cta -> tapped = id to cta }, root)
        (binding as ConnectCarouselBinding).ctaButton.performClick()
        assertEquals("P9" to Cta.CONNECT, tapped)
    }

    @Test
    fun statusMessagesNameThePartnerByTheMembersGender() {
        PreferenceManager.setMemberGender(context, male = true)
        val declined = MemberDeclinedFactory().find(context, DeclinedInvitationDetailViewState("P1") { _, _ -> }, root)
        assertEquals("You declined her.", (declined as MessageCarouselBinding).messageText.text.toString())
        PreferenceManager.setMemberGender(context, male = false)
        val hidden = ProfileHiddenSceneFactory(false).find(context, HiddenMemberState("P1") { _, _ -> }, root)
        assertEquals("He has hidden his profile.", (hidden as CarouselMessageLayout).messageText.text.toString())
    }

    @Test
    fun carouselGateNeedsBucketBAndAPreferredList() {
        assertTrue(ProfileExperimentGate(ExperimentBucket.B).isEligibleForCarousel(ProfileTypeConstants.def))
        assertFalse(ProfileExperimentGate(ExperimentBucket.B).isEligibleForCarousel(ProfileTypeConstants.sent_inbox))
        assertFalse(ProfileExperimentGate(ExperimentBucket.A).isEligibleForCarousel(ProfileTypeConstants.matches))
    }

    @Test
    fun animatedConnectLocksAndMovesFromLoaderToTick() {
        val lock = object : LockHolder {
            var locked = false
            override fun isLocked() = locked
            override fun lock() { locked = true }
            override fun release() { locked = false }
        }
        var connected = false
        val binding = AnimatedConnectFactory(lock).find(context,
            CancelledInvitationViewState("P5") { _, _ -> connected = true }, root) as ActionCarouselBinding
        org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(binding.root)
        binding.ctaButton.performClick()
        assertTrue(lock.isLocked())
        assertFalse(binding.contactButton.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(binding.contactButton.isEnabled)
        // The loader has made way for the tick; connect and the release follow the tick's end.
        assertEquals(android.view.View.VISIBLE, binding.animatedDrawableView.visibility)
        assertEquals(android.view.View.GONE, binding.loader.visibility)
        assertFalse(connected)
    }
}
