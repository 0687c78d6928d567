/*
 * Drives DefaultProfileCardViewModel by binding ProfileData and idling the main looper so posted
 * LiveData values arrive. It then reads the photo state from photoStateLiveData2 and the other
 * states from liveData. Each test builds its own view model. One test binds twice to check that a
 * blocked profile keeps the earlier photo state.
 */
package app.profilecard

import android.os.Looper
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.PhotoStatus.*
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
    /**
     * restricted true supplies ProfilePhotoGamificationAllowed and false supplies NotAllowed; the
     * journey's matches reappears below as the upgrade source.
     */
    private fun vm(restricted: Boolean = false) = DefaultProfileCardViewModel {
        if (restricted) ProfilePhotoGamificationAllowed else ProfilePhotoGamificationNotAllowed
    }.apply { eventJourney = EventJourney("matches") }

    private fun DefaultProfileCardViewModel.bind(status: PhotoStatus, blocked: Boolean = false, upgradable: Boolean = false): PhotoState? {
        bindProfile(ProfileData("P1", "u1", "Asha", "", status, blocked, false, upgradable))
        // Values are posted to the main thread, so the looper is idled before reading.
        shadowOf(Looper.getMainLooper()).idle()
        return photoStateLiveData2.value
    }

    @Test
    fun bindPostsPhotoAndUpgradeStatesAndUpgradeActionOpensUpgrade() {
        val vm = vm()
        // when_i_contact on an upgradable profile gives the premium-visible state, with tracking
        // source app_photo_visibleonupgrade and the profile id.
        assertEquals(ShowPhotoVisibleToPremiumState("Asha", false, mapOf("source" to "app_photo_visibleonupgrade", "profile_id" to "P1")),
            vm.bind(when_i_contact, upgradable = true))
        assertEquals(UpgradeRequiredState(mapOf("source" to "matches")), vm.liveData.value)
        // The upgrade action replaces the upgrade-required state with
        // ShowProfileUpgradeState(null) once the looper runs.
        vm.handleSimpleAction("upgrade")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ShowProfileUpgradeState(null), vm.liveData.value)
    }

    @Test
    fun restrictionHidesPhotoExceptRequestAndBlockedKeepsOldPhotoState() {
        val hidden = vm(restricted = true)
        // With the restricting supplier, show_photo is hidden while photo_request still shows the
        // request state.
        assertEquals(HidePhotoState, hidden.bind(show_photo))
        assertEquals(ShowPhotoRequestState(false), hidden.bind(photo_request))
        val vm = vm()
        vm.bind(coming_soon)
        // The blocked bind leaves the coming_soon photo state in place but still raises a
        // ProfileUpdatedEvent.
        assertEquals(ShowPhotoComingSoonState(false), vm.bind(photo_request_sent, blocked = true))
        assertEquals(true, vm.getEventData().value is ProfileUpdatedEvent<*>)
    }
}
