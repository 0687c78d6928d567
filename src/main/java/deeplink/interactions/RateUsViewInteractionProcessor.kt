/*
 * Answers any URL containing "rateus" with exactly one interaction that opens the rate-us dialog.
 * The rest of the URL is ignored.
 */
package deeplink.interactions

import com.zalvara.kmm.view_interactions.ScreenNameMapping
import interaction.ScreenNameInteraction
import interaction.ViewInteractionItem

class RateUsViewInteractionProcessor() : ViewInteractionProcessor {

    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        actions.add(ScreenNameInteraction(ScreenNameMapping.RateUsDialog))
        return ViewInteractionProcessor.Response(actions)
    }

    /**
     * Case-sensitive substring test anywhere in the URL.
     */
    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean =
        request.url.contains("rateus")
}
