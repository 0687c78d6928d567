package deeplink.interactions

import interaction.SettingsInteraction
import interaction.ViewInteractionItem

/**
 * Accepts URLs mentioning settings or contact details and returns one settings interaction. The
 * interaction names a sub-type when the URL contains one of the known keys.
 */
class SettingsViewInteractionProcessor() : ViewInteractionProcessor {
    private val settingKeys = listOf(
        "contact-details",
        "push-notifications",
        "contact-filters",
        "hide-profile",
        "delete-profile"
    )

    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        // The first key in list order wins. A URL such as ".../settings" matches no key, so
        // subType is null.
        val matchingKey = settingKeys.firstOrNull { request.url.contains(it) }
        actions.add(SettingsInteraction(subType = matchingKey))
        return ViewInteractionProcessor.Response(actions)
    }

    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean {
        // A URL with "contact-details" is accepted even without "settings".
        return request.url.contains("contact-details") || request.url.contains("settings")
    }
}
