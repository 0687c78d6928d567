package jn0

/** One step that a resolved deep link asks the app to take; the handler runs them in order. */
sealed interface DeeplinkAction

/** Opens the screen that [value] names (see e40.ActivityRouter). */
data class OpenActivityAction(val value: String) : DeeplinkAction

/** Opens the settings, at the section [value] when there is one. */
data class OpenSettingsAction(val value: String?) : DeeplinkAction

/** Opens a live event's page at the URL [value]. */
data class OpenLiveEventAction(val value: String) : DeeplinkAction

/** Opens the profile listing that [value] names (see e40.ProfileTypeRouter). */
data class OpenMatchesAction(val value: String) : DeeplinkAction

/** Selects the home sub-tab that [value] names (see e40.TabRouter). */
data class SwitchTabAction(val value: String) : DeeplinkAction

/** Opens the search sub-tab for the member login [value]. */
data class OpenSearchAction(val value: String?) : DeeplinkAction

/** Opens the daily recommendations, from the source [value]. */
data class OpenDaily10Action(val value: String?) : DeeplinkAction

/** Opens the recent conversations, at the member login [value]. */
data class OpenConversationsAction(val value: String?) : DeeplinkAction

/** Shows the bottom-nav panel that [value] names (see e40.PanelRouter). */
data class SwitchMatchesTabAction(val value: String) : DeeplinkAction

/** Opens the inbox. */
object OpenInboxAction : DeeplinkAction

/** Opens the notifications. */
object OpenNotificationsAction : DeeplinkAction

/** Opens the payment plans. */
object OpenPaymentAction : DeeplinkAction

/** Opens the member's photos, with the link's Base64 source and referrer. */
data class OpenProfileAction(val encodedPrimary: String?, val encodedSecondary: String?) : DeeplinkAction

/** Lands on new matches, on the profile [value] when there is one. */
data class OpenNewMatchesAction(val value: String?) : DeeplinkAction

/** Opens the shortlist. */
object OpenShortlistAction : DeeplinkAction

/** Opens a profile from a listing link: its action, back list, sort, pre-profile flag and profile set. */
data class OpenProfileOrMatchesAction(
    val memberId: String,
    val tab: String?,
    val subTab: String?,
    val referrer: String?,
    val flag: Boolean,
    val filters: List<String>?
) : DeeplinkAction
