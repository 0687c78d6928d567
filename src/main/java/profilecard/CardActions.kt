package profilecard

import app.profilecard.ParentAction
import com.zalvara.android.model.profile.menu.ProfileMenu

/** Opens the photo album on the given photo URLs. */
data class OpenAlbum(val photos: List<String>) : ParentAction()

/** The viewer may not see the album yet: shows the album gamification layer over these photos. */
data class ShowAlbumGamification(val photos: List<String>) : ParentAction()

/** Shows the verification badge's tooltip listing the verified proofs. */
data class ShowVerificationTooltip(val items: List<String>) : ParentAction()

/** A plain message with an OK button. */
data class ShowAlert(val title: String, val message: String) : ParentAction()

/** Shows the suggestion layer over the photo; data carries its texts and tracking keys. */
data class ShowSuggestionCard(val data: Map<String, String>) : ParentAction()

/** Removes the suggestion layer. */
object HideSuggestionCard : ParentAction()

/** Opens the profile's menu (shortlist, block, report, ...). */
data class ShowProfileMenu(val menus: List<ProfileMenu>) : ParentAction()

/** Shows or hides the card's menu entry. */
data class SetActionVisibility(val visible: Boolean) : ParentAction()

/** A message whose OK runs a follow-up (the photo request nudge). */
data class ShowCustomConfirmDialog(val title: String, val message: String) : ParentAction()
