/*
 * Maps a URL to one sub-tab by scanning an ordered table of URL fragments. canHandle and process
 * share the same first-match lookup, so they always agree on which key applies. Several fragments
 * point to the same tab. The first fragment found in the URL decides the tab, so moving an entry
 * can change the result for URLs that contain more than one fragment.
 */
package deeplink.interactions

import com.zalvara.kmm.view_interactions.SubTabMapping
import interaction.SubTabInteraction
import interaction.ViewInteractionItem

class SubTabMappingViewInteractionProcessor() : ViewInteractionProcessor {
    /**
     * mapOf keeps insertion order, which the first-match lookup relies on. For example,
     * "/search/broader" contains both "broader" and "/search". "broader" comes first, so the
     * result is MORE_MATCHES rather than SEARCH.
     */
    private val subTabMappings = mapOf(
        "daily-recommendations" to SubTabMapping.DAILY10,
        "preferred-matches" to SubTabMapping.MY_MATCHES,
        "recently-joined" to SubTabMapping.NEW_MATCHES,
        "broader" to SubTabMapping.MORE_MATCHES,
        "reverse-matches" to SubTabMapping.MORE_MATCHES,
        "viewed-profiles" to SubTabMapping.PROFILE_I_VIEWED,
        "interests-decline-cancel-profile" to SubTabMapping.INBOX,
        "inbox/requests" to SubTabMapping.INBOX,
        "mymaybe" to SubTabMapping.SHORTLIST,
        "fitered-out" to SubTabMapping.FILTERED_OUT,
        "ignored" to SubTabMapping.RECENTLY_VIEWED,
        "blocked" to SubTabMapping.RECENTLY_VIEWED,
        "user/login" to SubTabMapping.DAILY10,
        "chk-interest-recommendations" to SubTabMapping.INBOX,
        "interest-received-awaiting" to SubTabMapping.INBOX,
        "inbox/pending/interests" to SubTabMapping.INBOX,
        "accepted/members" to SubTabMapping.ACCEPTED,
        "accepted/requests" to SubTabMapping.ACCEPTED,
        "sent/invitations" to SubTabMapping.SENT_ITEMS,
        "sent/requests" to SubTabMapping.SENT_ITEMS,
        "deleted/invitations" to SubTabMapping.DELETED,
        "deleted/requests" to SubTabMapping.DELETED,
        "profiles-viewed" to SubTabMapping.PROFILE_I_VIEWED,
        "discover" to SubTabMapping.MORE_MATCHES,
        "page=accepted" to SubTabMapping.ACCEPTED,
        "/search" to SubTabMapping.SEARCH

    )

    // Keys are checked in insertion order; the first one contained in the URL wins
    private fun findMatchingKey(url: String): String? {
        return subTabMappings.keys.firstOrNull { url.contains(it) }
    }

    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        // process expects a URL that canHandle accepted. If no key matches, the lookup gives null
        // and the !! throws a NullPointerException.
        val subTab = subTabMappings[findMatchingKey(request.url)]!!
        actions.add(SubTabInteraction(subTab))
        return ViewInteractionProcessor.Response(actions)
    }

    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean {
        // Any URL containing "/search" passes this check, because "/search" is one of the keys.
        return findMatchingKey(request.url) != null
    }
}
