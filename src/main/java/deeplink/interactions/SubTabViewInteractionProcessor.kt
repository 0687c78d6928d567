/*
 * Picks a sub-tab from search URLs by their qualifier, or NEW_MATCHES for discover URLs about
 * recently joined members. The same lookup backs canHandle and process, so process runs only after
 * a match.
 */
package deeplink.interactions

import com.zalvara.kmm.view_interactions.SubTabMapping
import interaction.SubTabInteraction
import interaction.ViewInteractionItem

class SubTabViewInteractionProcessor() : ViewInteractionProcessor {

    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        // The !! holds only when canHandle returned true for this URL.
        val subTab = findSubTab(request.url)!!
        actions.add(SubTabInteraction(subTab))
        return ViewInteractionProcessor.Response(actions)
    }

    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean =
        findSubTab(request.url) != null

    private fun findSubTab(url: String): SubTabMapping? {
        var matchedSubTab: SubTabMapping? = null
        // A "/search" URL with none of the listed qualifiers stays null, so canHandle rejects it.
        // Because of the else-if, such a URL is never tested for the discover pair.
        if (url.contains("/search")) {
            matchedSubTab = when {
                // Qualifiers are tried in order, so "/search/partner/broader" yields MY_MATCHES,
                // not MORE_MATCHES.
                url.contains("partner/index") -> SubTabMapping.MY_MATCHES
                url.contains("partner") -> SubTabMapping.MY_MATCHES
                url.contains("broader") -> SubTabMapping.MORE_MATCHES
                url.contains("near-me") -> SubTabMapping.NEAR_ME
                else -> matchedSubTab
            }
        } else if (url.contains("discover") && url.contains("recentlyjoined")) {
            // Both "discover" and "recentlyjoined" must appear in the URL.
            matchedSubTab = SubTabMapping.NEW_MATCHES
        }
        return matchedSubTab
    }
}
