/*
 * Answers any URL containing "recent-visitors" with exactly one interaction that switches the
 * profile listing to the recent-visitors type. Nothing else in the URL affects the result.
 */
package deeplink.interactions

import com.zalvara.kmm.view_interactions.ProfileListingTypeMapping
import interaction.ProfileListingTypeInteraction
import interaction.ViewInteractionItem

class RecentVisitorsViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        actions.add(ProfileListingTypeInteraction(ProfileListingTypeMapping.RecentVisitors))
        return ViewInteractionProcessor.Response(actions)
    }

    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean =
        request.url.contains("recent-visitors")
}
