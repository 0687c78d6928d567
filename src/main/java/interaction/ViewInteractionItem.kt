package interaction

import com.zalvara.kmm.view_interactions.ProfileListingTypeMapping
import com.zalvara.kmm.view_interactions.ScreenNameMapping
import com.zalvara.kmm.view_interactions.SubTabMapping

/** One action that a deep link asks the home screen to take. */
interface ViewInteractionItem

/** Opens the profile with this id (none when the link carries no profileid). */
data class ProfileIdInteraction(val profileId: String?) : ViewInteractionItem

/** Opens a named screen. */
data class ScreenNameInteraction(val screen: ScreenNameMapping) : ViewInteractionItem

/** Selects a home sub-tab. */
data class SubTabInteraction(val subTab: SubTabMapping) : ViewInteractionItem

/** Opens the live-event feedback page at this URL. */
data class LiveFeedbackInteraction(val url: String) : ViewInteractionItem

/** Turns on the live events' new approach. */
object LiveNewApproachInteraction : ViewInteractionItem

/** Opens another member's profile from a listing link. */
data class ProfileListingInteraction(
    val atact: String?,
    val setProfilesBack: String?,
    val sortType: String?,
    val isPreProfile: Boolean,
    val setProfiles: List<String>?,
    val profileId: String,
) : ViewInteractionItem

/** Opens a profile listing of this type. */
data class ProfileListingTypeInteraction(val type: ProfileListingTypeMapping) : ViewInteractionItem

/** Opens the settings, at the given section when there is one. */
data class SettingsInteraction(val subType: String?) : ViewInteractionItem

/** Opens the recent conversations, at the member [profileId] when there is one. */
data class ConversationsInteraction(val profileId: String?) : ViewInteractionItem

/** Shows the bottom-nav panel that [panel] names. */
data class PanelInteraction(val panel: String) : ViewInteractionItem

/** Opens the daily recommendations at [profileId]. */
data class Daily10Interaction(val profileId: String) : ViewInteractionItem

/** Opens the search sub-tab for the member [profileId]. */
data class SearchInteraction(val profileId: String) : ViewInteractionItem

/** Opens the member's photos, with the link's Base64 referrer and location. */
data class PhotosInteraction(val referrer: String?, val location: String?) : ViewInteractionItem

/** Opens the notifications. */
object NotificationsInteraction : ViewInteractionItem

/** Opens the payment plans. */
object PaymentInteraction : ViewInteractionItem
