package profilecard

import app.profilecard.ErrorState
import app.profilecard.ErrorStateWithEvent
import app.profilecard.IdleState
import app.profilecard.ParentActionMap
import app.profilecard.ShowSectionData
import app.profilecard.UpgradeRequiredState

// The listing cards' names for the card actions that the card presenters post.

/** The profile's menu with its labelled options (first-version card). */
typealias ShowOptionsMenu = ShowProfileMenu

/** The profile's menu with its labelled options (second-version card). */
typealias ShowProfileOptions = ShowProfileMenu

/** Shows or hides the card's menu icon. */
typealias SetOptionsIconVisible = SetActionVisibility

/** A new profile stays masked until the member upgrades; data carries the tracking source. */
typealias ShowPhotoMask = UpgradeRequiredState

/** Asks the member to add a photo; data goes to the My Photos screen as its extras. */
typealias ShowPhotoOptions = ErrorStateWithEvent

/** Asks the member to add a photo; data goes to the My Photos screen as its extras. */
typealias ShowAddPhotoDialog = ErrorStateWithEvent

/** Nothing to show: the album layer over the photo goes. */
typealias HideAlbumContainer = IdleState

/** Opens the private chat; data holds the chat screen's extras. */
typealias OpenPrivateChat = ParentActionMap

/** A message whose OK runs a follow-up (the photo request nudge). */
typealias ShowConfirmDialog = ShowCustomConfirmDialog

/** A message whose OK runs a follow-up (the photo request nudge). */
typealias ShowPhotoRequestAlert = ShowCustomConfirmDialog

/** A plain message with an OK button. */
typealias ShowMessage = ErrorState

/** What the member and the profile have in common. */
typealias ShowViewedDialog = ShowSectionData

/** What the member and the profile have in common. */
typealias ShowCustomListDialog = ShowSectionData

/** A recent visitor's profile stays gated until the member upgrades; data carries the tracking source. */
typealias ShowRvGatedLayer = app.profilecard.BlockedProfileState

/** The profile is not gated; the gated layer goes. */
typealias HideRvGatedLayer = app.profilecard.NotBlockedState

/** Shows or hides the card's menu tag. */
typealias SetTagVisibility = SetActionVisibility

/** The member tapped the add-photo button of the photo gamification layer: the image picker opens. */
typealias OpenImagePicker = IdleState

/** Opens the report-misuse screen for a profile, with the report or block payload. */
typealias ReportMisuse = app.profilecard.ShowReportMisuseScreen
