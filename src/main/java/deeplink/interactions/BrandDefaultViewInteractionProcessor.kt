package deeplink.interactions

import interaction.ProfileIdInteraction
import interaction.ViewInteractionItem
import url.UrlParser

/**
 * Handles any request whose brand is "zalvara", whatever the URL; profileid may be absent, so the
 * interaction can receive null.
 */
class BrandDefaultViewInteractionProcessor() : ViewInteractionProcessor {
    private val brand = "zalvara"

    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        val profileId = UrlParser.parse(request.url).queryParameters["profileid"]
        actions.add(ProfileIdInteraction(profileId))
        return ViewInteractionProcessor.Response(actions)
    }

    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean =
        request.brand == brand
}
