package profilecard

import app.profilecard.PhotoState
import app.profilecard.ProfileLoadedEvent
import app.profilecard.ProfileUpdatedEvent
import app.profilecard.ShowPhotoComingSoonState
import app.profilecard.ShowPhotoRequestSentState
import app.profilecard.ShowPhotoRequestState
import app.profilecard.ShowPhotoState

// The listing cards' names for the profile events and photo states that the card presenters post.

/** A profile bound to a card that held no profile, or another one. */
typealias ProfileLoaded = ProfileLoadedEvent<*>

/** The card's profile bound again with fresh data. */
typealias ProfileUpdated = ProfileUpdatedEvent<*>

/** The card's profile bound again with fresh data, as the first-version card names it. */
typealias ProfileChanged = ProfileUpdatedEvent<*>

/** What the card shows over its photo. */
typealias CtaState = PhotoState

/** The profile has no photo yet; the member may ask for one. */
typealias CtaPhotoNotAdded = ShowPhotoRequestState

/** The profile's photo is coming soon. */
typealias CtaPhotoComingSoon = ShowPhotoComingSoonState

/** The member has asked for the profile's photo. */
typealias CtaPhotoRequestSent = ShowPhotoRequestSentState

/** The photo is shown; nothing lies over it. */
typealias CtaNone = ShowPhotoState

/** The photo stays hidden behind the gamification layer until the member adds his own. */
typealias ShowPhotoGamification = app.profilecard.HidePhotoState

/** The profile has no photo yet; the member may ask for one. */
typealias PhotoNotAdded = ShowPhotoRequestState

/** The profile shows the photo only to members it accepted. */
typealias PhotoRequestReceived = app.profilecard.ShowPhotoVisibleOnAcceptState

/** The profile shows the photo to premium members only. */
typealias VisibleToPremiumMatches = app.profilecard.ShowPhotoVisibleToPremiumState

/** The profile's photo is coming soon. */
typealias PhotoComingSoon = ShowPhotoComingSoonState

/** The member has asked for the profile's photo. */
typealias PhotoRequestSent = ShowPhotoRequestSentState

/** The photo is shown; the layer over it goes. */
typealias HidePhotoLayer = ShowPhotoState
