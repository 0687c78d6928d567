/*
 * Holds a profile card's presentation state for one bound profile of type T and publishes it on
 * two LiveData streams: one for block, upgrade and cleared states, one for the photo. bindProfile
 * stores the profile, emits a loaded or updated event through emitEvent, then calls refresh.
 * refresh derives both states from abstract hooks that subclasses read off currentProfile.
 * Everything is posted with postValue, so observers see it later on the main thread.
 */
package app.profilecard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import journey.EventJourney
import gamification.ContactStatusInput
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationPermission

abstract class BaseProfileCardViewModel<T : Any> {
    /**
     * LiveData dispatches only the latest value pending when the main thread runs, so back-to-back
     * posts, such as the block and upgrade states in bindProfile, may reach observers as one.
     */
    val stateLiveData: MutableLiveData<ParentAction?> by lazy { MutableLiveData() }
    val photoStateLiveData: MutableLiveData<PhotoState> by lazy { MutableLiveData() }

    private val logTag = "BaseProfileCardViewModel"
    protected open val tag: String get() = logTag
    /**
     * Guards the isSameProfile call, so bindProfile never reads the lateinit currentProfile before
     * the first bind.
     */
    protected var profileLoaded = false
        private set
    /**
     * Reading it, or any hook built on it, before the first bindProfile throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentProfile: T
    /**
     * Must be set before any refresh in which isUpgradable is true, since postUpgradeState reads
     * its source.
     */
    lateinit var eventJourney: EventJourney

    abstract val displayName: String
    abstract val displayStatus: String
    abstract val photoStatus: PhotoStatus?
    abstract val isBlocked: Boolean
    abstract val isMale: Boolean
    abstract val profileId: String
    abstract val currentUserId: String
    abstract val isUpgradable: Boolean

    // True when the gamification gate allows this contact; the photo is then hidden.
    protected open val isRestricted: Boolean
        get() {
            return allowPhotoGamification.check(ContactStatusInput(currentUserId)) == ProfilePhotoGamificationAllowed
        }

    abstract fun isSameProfile(old: T, new: T): Boolean

     abstract val allowPhotoGamification:ProfilePhotoGamificationPermission
    /**
     * Example with ids as identity: binding "a" first emits ProfileLoadedEvent. Binding "a" again
     * emits ProfileUpdatedEvent(old, new) and posts the block state. Binding "b" next emits
     * ProfileLoadedEvent and posts no block state.
     */
    open fun bindProfile(profile: T) {
        if (profileLoaded && isSameProfile(currentProfile, profile)) {
            emitEvent(ProfileUpdatedEvent(currentProfile, profile))
            // Assigned first so that isBlocked reads the new profile, not the old one.
            currentProfile = profile
            postBlockedState()
        } else {
            emitEvent(ProfileLoadedEvent(profile))
        }
        currentProfile = profile
        profileLoaded = true
        refresh()
    }

    fun isPhotoRequestPending(): Boolean {
        val status: PhotoStatus? = photoStatus
        return status == PhotoStatus.photo_request || status == PhotoStatus.photo_request_sent || status == PhotoStatus.coming_soon
    }

    val photoStateLiveData2: LiveData<PhotoState> get() = photoStateLiveData
    abstract fun emitEvent(event: ProfileCardEvent)

    // ── State observation ───
    val liveData: LiveData<ParentAction?> get() = stateLiveData

    /**
     * The blocked map uses the key profileId, while the when_i_contact map uses profile_id.
     */
    fun postBlockedState() {
        if (isBlocked) {
            val blockedProfileData = mapOf(
                Pair("source", "app_rv_blockedprofile"),
                Pair("profileId", profileId),
            )
            stateLiveData.postValue(BlockedProfileState(blockedProfileData))
        } else {
            stateLiveData.postValue(NotBlockedState)
        }
    }

    /**
     * Observers of stateLiveData must treat null as the cleared state.
     */
    fun clearState() {
        stateLiveData.postValue(null)
    }

    /*** photo state ***/
    protected fun updatePhotoStatus(status: PhotoStatus?, displayStatus: String) {
        // A restricted card hides the photo for every status but photo_request, even when blocked;
        // photo_request goes on to the branch below.
        when {
            isRestricted && status != PhotoStatus.photo_request -> {
                photoStateLiveData.postValue(HidePhotoState)
                return
            }
        }

        // Being blocked suppresses the request and visibility states but not show_photo; null and
        // unlisted statuses post nothing, so the previous photo state stays.
        when (status) {
            PhotoStatus.photo_request -> {
                if (!isBlocked) {
                    photoStateLiveData.postValue(ShowPhotoRequestState(isMale))
                }
            }

            PhotoStatus.only_when_i_contact -> {
                if (!isBlocked) {
                    photoStateLiveData.postValue(
                        ShowPhotoVisibleOnAcceptState(
                            displayName,
                            isMale
                        )
                    )
                }
            }

            PhotoStatus.when_i_contact -> {
                if (!isBlocked) {
                    val data = mapOf(
                        Pair(
                            "source",
                            "app_photo_visibleonupgrade"
                        ),
                        Pair("profile_id", profileId),
                    )
                    photoStateLiveData.postValue(
                        ShowPhotoVisibleToPremiumState(
                            displayName,
                            isMale,
                            data
                        )
                    )
                }

            }

            PhotoStatus.photo_request_sent -> {
                if (!isBlocked) {
                    photoStateLiveData.postValue(ShowPhotoRequestSentState(isMale))
                }
            }

            PhotoStatus.coming_soon -> {
                if (!isBlocked) {
                    photoStateLiveData.postValue(ShowPhotoComingSoonState(isMale))
                }
            }

            PhotoStatus.show_photo -> {
                photoStateLiveData.postValue(ShowPhotoState)
            }

            else -> {}
        }
    }

    fun refresh() {
        updatePhotoState()
        postUpgradeState()
    }

    private fun updatePhotoState() {
        updatePhotoStatus(photoStatus, displayStatus)
    }

    private fun postUpgradeState() {
        if (isUpgradable) {
            val data = mapOf(
                Pair("source", eventJourney.source),
            )
            stateLiveData.postValue(UpgradeRequiredState(data))
        } else {
            stateLiveData.postValue(UpgradeNotRequiredState)
        }
    }
}
