package app.profilecard

import android.os.Looper
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationNotAllowed
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rd0.ProfileData

@RunWith(RobolectricTestRunner::class)
class DefaultProfileCardViewModelTest {
    private fun profile(status: PhotoStatus?, blocked: Boolean = false, upgradable: Boolean = false) =
        ProfileData("P1", "u1", "Asha", "online", status, blocked, isMale = false, isUpgradable = upgradable)

    private fun model(restricted: Boolean = false) = DefaultProfileCardViewModel {
        if (restricted) ProfilePhotoGamificationAllowed else ProfilePhotoGamificationNotAllowed
    }.apply { eventJourney = EventJourney("matches") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bindPostsPhotoAndUpgradeStatesAndUpgradeActionOpensUpgrade() {
        val vm = model()
        vm.bindProfile(profile(PhotoStatus.when_i_contact, upgradable = true))
        idle()
        assertEquals(ShowPhotoVisibleToPremiumState("Asha", false,
            mapOf("source" to "app_photo_visibleonupgrade", "profile_id" to "P1")), vm.photoStateLiveData2.value)
        assertEquals(UpgradeRequiredState(mapOf("source" to "matches")), vm.liveData.value)
        assertEquals(ProfileLoadedEvent(profile(PhotoStatus.when_i_contact, upgradable = true)), vm.getEventData().value)

        vm.handleSimpleAction("upgrade")
        idle()
        assertEquals(ShowProfileUpgradeState(null), vm.liveData.value)
    }

    @Test
    fun restrictionHidesPhotoExceptRequestAndBlockedKeepsOldPhotoState() {
        val hidden = model(restricted = true)
        hidden.bindProfile(profile(PhotoStatus.show_photo))
        idle()
        assertEquals(HidePhotoState, hidden.photoStateLiveData2.value)
        hidden.bindProfile(profile(PhotoStatus.photo_request))
        idle()
        assertEquals(ShowPhotoRequestState(false), hidden.photoStateLiveData2.value)

        val vm = model()
        vm.bindProfile(profile(PhotoStatus.coming_soon))
        vm.bindProfile(profile(PhotoStatus.photo_request_sent, blocked = true))
        idle()
        assertEquals(ShowPhotoComingSoonState(false), vm.photoStateLiveData2.value)
        assertEquals(true, vm.getEventData().value is ProfileUpdatedEvent<*>)
    }
}
