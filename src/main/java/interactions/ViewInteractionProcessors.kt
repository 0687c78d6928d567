package interactions

import com.zalvara.kmm.view_interactions.SubTabMapping
import deeplink.interactions.ViewInteractionProcessor
import deeplink.interactions.ViewInteractionProcessor.Request
import deeplink.interactions.ViewInteractionProcessor.Response
import interaction.ConversationsInteraction
import interaction.Daily10Interaction
import interaction.NotificationsInteraction
import interaction.PanelInteraction
import interaction.PaymentInteraction
import interaction.PhotosInteraction
import interaction.SearchInteraction
import interaction.SettingsInteraction
import interaction.SubTabInteraction
import interaction.ViewInteractionItem
import member.MemberRepository
import url.UrlParser

// The deep-link rules of DeepLinkHelper that the deeplink.interactions processors leave out.

private fun Request.param(name: String) = UrlParser.parse(url).queryParameters[name]?.ifBlank { null }

private fun response(vararg actions: ViewInteractionItem) = Response(actions.toList())

/** A chat link opens the conversations at its profileid, the recent chats, or the online or recent tab. */
class ChatViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request): Response {
        val profileId = request.param("profileid")
        return when {
            profileId != null -> response(ConversationsInteraction(profileId))
            request.url.contains("recentchats") -> response(ConversationsInteraction(null))
            else -> response(
                SubTabInteraction(if (request.url.contains("buddylist")) SubTabMapping.ONLINE else SubTabMapping.RECENT),
                PanelInteraction("CHAT")
            )
        }
    }

    override suspend fun canHandle(request: Request) = request.url.contains("chat")
}

/** A daily-recommendations mailer link opens the daily matches at its profile. */
class MatchesViewInteractionProcessor(val memberRepository: MemberRepository) : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(Daily10Interaction(request.param("profileid")!!))

    override suspend fun canHandle(request: Request) = request.url.contains("daily-recommendations") &&
        request.url.contains("from=drmailer") && request.param("profileid") != null
}

/** The inbox's menu links (invitations, requests, pending and declined interests) open the inbox tab. */
class InboxViewInteractionProcessor() : ViewInteractionProcessor {
    private val keys = listOf(
        "inbox/invitations", "inbox/requests", "inbox/pending/interests", "interest-received-awaiting",
        "interests-decline-cancel-profile", "chk-interest-recommendations"
    )

    override suspend fun process(request: Request) = response(SubTabInteraction(SubTabMapping.INBOX))

    override suspend fun canHandle(request: Request) = keys.any { request.url.contains(it) }
}

/** A "mymaybe" link opens the shortlist. */
class ShortlistViewInteractionProcessor(val memberRepository: MemberRepository) : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(SubTabInteraction(SubTabMapping.SHORTLIST))

    override suspend fun canHandle(request: Request) = request.url.contains("mymaybe")
}

/** An "upgrade" link opens the payment plans. */
class BannerViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(PaymentInteraction)

    override suspend fun canHandle(request: Request) = request.url.contains("upgrade")
}

/** A notifications link without a profile opens the notifications; settings links are the settings'. */
class NotificationViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(NotificationsInteraction)

    override suspend fun canHandle(request: Request) = request.url.contains("notifications") &&
        !request.url.contains("settings") && request.param("profileid") == null
}

/** A search link with a profileid opens the search tab for that member. */
class SearchViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(SearchInteraction(request.param("profileid")!!))

    override suspend fun canHandle(request: Request) =
        request.url.contains("/search") && request.param("profileid") != null
}

/** A photo link without a profile opens the member's photos, with the link's referrer and location. */
class ProfileCompletionViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) =
        response(PhotosInteraction(request.param("evt_ref"), request.param("evt_loc")))

    override suspend fun canHandle(request: Request) =
        request.url.contains("photo") && request.param("profileid") == null
}

/** A my-zalvara profile link (not the partner profile) opens the member's own page. */
class HomeViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(SubTabInteraction(SubTabMapping.MY_ZALVARA))

    override suspend fun canHandle(request: Request) = request.url.contains("my-zalvara") &&
        request.url.contains("profile") && !request.url.contains("partner-profile")
}

/** A filtered-out link (spelt "fitered-out" in the links) opens the filtered-out tab. */
class FilterViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(SubTabInteraction(SubTabMapping.FILTERED_OUT))

    override suspend fun canHandle(request: Request) = request.url.contains("fitered-out")
}

/** A contact-details link opens the settings at the contact details. */
class CallViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(SettingsInteraction("contact-details"))

    override suspend fun canHandle(request: Request) = request.url.contains("contact-details")
}

/** Last in the list: a link that no rule knows opens the inbox. */
class MenuViewInteractionProcessor() : ViewInteractionProcessor {
    override suspend fun process(request: Request) = response(SubTabInteraction(SubTabMapping.INBOX))

    override suspend fun canHandle(request: Request) = true
}
