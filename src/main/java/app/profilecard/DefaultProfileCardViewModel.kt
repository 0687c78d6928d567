/*
 * Binds the base card view model to ProfileData. Each hook reads a field of currentProfile,
 * identity is the profile id, and events go to eventLiveData, which getEventData exposes. Of the
 * contract's actions, only "upgrade" changes state.
 */
package app.profilecard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import rd0.ProfileData
import gamification.ProfilePhotoGamificationPermission

/**
 * Profile card view model bound to [ProfileData].
 */
class DefaultProfileCardViewModel(
    private val allowProfilePhotoGamification: ProfilePhotoGamificationPermission
) : BaseProfileCardViewModel<ProfileData>(), ProfileCardViewModel {

    /**
     * Filled through postValue, so events posted before the main thread runs collapse to the last
     * one.
     */
    private val eventLiveData: MutableLiveData<ProfileCardEvent> by lazy { MutableLiveData() }

    override fun getEventData(): LiveData<ProfileCardEvent> = eventLiveData

    // --- abstract hooks → ProfileData ---
    override val displayName: String get() = currentProfile.displayName
    /**
     * Each hook reads currentProfile afresh, so after a rebind it reflects the new profile.
     */
    override val displayStatus: String get() = currentProfile.displayStatus
    override val photoStatus: PhotoStatus? get() = currentProfile.photoStatus
    override val isBlocked: Boolean get() = currentProfile.isBlocked
    override val isMale: Boolean get() = currentProfile.isMale
    override val profileId: String get() = currentProfile.id
    override val currentUserId: String get() = currentProfile.userId
    override val isUpgradable: Boolean get() = currentProfile.isUpgradable

    /**
     * Only the id counts: a changed name or status under the same id takes the update path.
     */
    override fun isSameProfile(currentData: ProfileData, newData: ProfileData): Boolean = currentData.id == newData.id

    override fun emitEvent(event: ProfileCardEvent) { eventLiveData.postValue(event) }
    override val allowPhotoGamification: ProfilePhotoGamificationPermission
        get() = allowProfilePhotoGamification

    // --- ProfileCardContract actions ---

    override fun handleSimpleAction(actionType: String) {
        // Passes null data, so "upgrade" here posts ShowProfileUpgradeState(null).
        handleAction(actionType, null, false, "")
    }

    override fun handleAction(actionType: String, data: Map<String, String>?, showResult: Boolean, viewText: String) {
        when (actionType) {
            "upgrade" -> stateLiveData.postValue(ShowProfileUpgradeState(data))
            else -> {}
        }
    }
}
