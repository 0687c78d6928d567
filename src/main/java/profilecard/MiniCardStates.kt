package profilecard

import app.profilecard.BlockedProfileState
import app.profilecard.NotBlockedState
import app.profilecard.ProfileLoadedEvent
import app.profilecard.ProfileUpdatedEvent
import app.profilecard.ShowPhotoComingSoonState
import app.profilecard.ShowPhotoRequestSentState
import app.profilecard.ShowPhotoRequestState
import app.profilecard.ShowPhotoState

// The mini card's names for the card actions, profile events and photo states.

/** The profile is blocked: the mask goes over the card; data carries its tracking keys. */
typealias ShowMaskState = BlockedProfileState
/** The profile is not blocked: the mask goes. */
typealias HideMaskState = NotBlockedState
/** A profile bound to a card that held no profile, or another one. */
typealias ProfileSetEvent = ProfileLoadedEvent<*>
/** The card's profile bound again with fresh data. */
typealias ProfileChangedEvent = ProfileUpdatedEvent<*>
/** The photo is shown; no photo-request layer lies over it. */
typealias NoPhotoRequestState = ShowPhotoState
/** The profile has no photo yet; the member may ask for one. */
typealias PhotoNotAddedState = ShowPhotoRequestState
/** The profile's photo is coming soon. */
typealias PhotoComingSoonState = ShowPhotoComingSoonState
/** The member has asked for the profile's photo. */
typealias PhotoRequestSentState = ShowPhotoRequestSentState
