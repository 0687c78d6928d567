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
}
