package app.profilecard

/** The profile is blocked; data carries the tracking source and profile id. */
data class BlockedProfileState(val data: Map<String, String>) : ParentAction()

object NotBlockedState : ParentAction()

/** The profile needs an upgrade to be contacted; data carries the tracking source. */
data class UpgradeRequiredState(val data: Map<String, String>) : ParentAction()

object UpgradeNotRequiredState : ParentAction()

data class ShowPhotoRequestState(val isMale: Boolean) : PhotoState()

data class ShowPhotoRequestSentState(val isMale: Boolean) : PhotoState()

data class ShowPhotoComingSoonState(val isMale: Boolean) : PhotoState()

object ShowPhotoState : PhotoState()

/** A profile bound to a card that held no profile, or another one. */
data class ProfileLoadedEvent<T>(val profile: T) : ProfileCardEvent()

/** The card's profile bound again with fresh data. */
data class ProfileUpdatedEvent<T>(val oldProfile: T, val newProfile: T) : ProfileCardEvent()
