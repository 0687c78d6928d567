package profilecard

import app.profilecard.ParentAction

/** The matches stack card's names for the card actions and photo states. */
typealias OpenAlbumAction = OpenAlbum
typealias ShowAlbumGamificationAction = ShowAlbumGamification
typealias ShowVerificationTooltipsAction = ShowVerificationTooltip
typealias ShowProfileOptionsAction = ShowProfileMenu
typealias ShowGamificationBannerAction = ShowSuggestionCard
typealias HideGamificationBannerAction = HideSuggestionCard
typealias GamificationVisibilityAction = SetActionVisibility
typealias ShowMessageAction = ShowAlert
typealias ShowPhotoRequestMessageAction = ShowCustomConfirmDialog
typealias ShowRvGatedLayerAction = app.profilecard.BlockedProfileState
typealias HideRvGatedLayerAction = app.profilecard.NotBlockedState
typealias OpenPrivateChatAction = app.profilecard.ParentActionMap
typealias OpenImagePickerAction = OpenImagePicker
typealias PhotoState = app.profilecard.PhotoState
typealias UploadPhotoPromptState = ShowPhotoGamification
typealias PhotoRequestPendingState = PhotoRequestReceived
typealias VisibleToPremiumState = VisibleToPremiumMatches
typealias NoPhotoBannerState = NoPhotoRequestState
typealias SetProfileEvent = ProfileSetEvent
typealias UpdateProfileEvent = ProfileChangedEvent

/** A list of profiles (who viewed, who was sent a request) under a title. */
data class ShowProfileListAction(val title: String, val items: List<String>) : ParentAction()

/** Asks the member to add a photo; [data] goes to the My Photos screen. */
data class ShowAddPhotoDialogAction(val title: String, val message: String, val data: Map<String, Any>) : ParentAction()
