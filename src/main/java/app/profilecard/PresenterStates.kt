package app.profilecard

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.detail.data.Profile

// The presenter's names for the card actions that the cards handle under the profilecard names.

/** Opens the album with the profile's large photos. */
typealias ShowLargePhotos = profilecard.OpenAlbum

/** The album's gamification layer over the profile's medium-size photos. */
typealias ShowMediumPhotos = profilecard.ShowAlbumGamification

/** Shows or hides the card's menu entry, by whether the profile has menu options. */
typealias ShowMenuState = profilecard.SetActionVisibility

/** Shows the profile's menu with its labelled options. */
typealias ShowProfileMenus = profilecard.ShowProfileMenu

/** The verification badge's tooltip with the proofs the profile verified. */
typealias ShowVerificationBadge = profilecard.ShowVerificationTooltip

/** The photo request went out: a title and the message naming the profile; OK leads to the nudge. */
typealias ShowPhotoRequestMessage = profilecard.ShowCustomConfirmDialog

/** Opens the profiles similar to [profile]. */
data class ShowSimilarProfile(val profile: Profile) : ParentAction()

/**
 * A photo request refused for want of balance: the title and message, and the journey's
 * reference and location as extras, which the card hands on when the member goes to add a photo.
 */
data class ErrorStateWithEvent(val title: String?, val message: String, val data: Map<String, String>) : ParentAction()

/** The server's answer to a menu option (block, shortlist, ...). */
data class ShowProfileResult(val result: Resource<String>) : ParentAction()

/** What the member and the profile have in common; the profile's gender picks the wording. */
data class ShowSectionData(val gender: String?, val values: List<String?>) : ParentAction()
