package ci0

import android.content.Context
import android.util.Base64
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.kmm.view_interactions.SubTabMapping
import deeplink.interactions.ViewInteractionProcessor
import experimentconfig.ExperimentConfig
import interaction.ConversationsInteraction
import interaction.Daily10Interaction
import interaction.LiveFeedbackInteraction
import interaction.NotificationsInteraction
import interaction.PanelInteraction
import interaction.PaymentInteraction
import interaction.PhotosInteraction
import interaction.ProfileListingInteraction
import interaction.ProfileListingTypeInteraction
import interaction.ScreenNameInteraction
import interaction.SearchInteraction
import interaction.SettingsInteraction
import interaction.SubTabInteraction
import interaction.ViewInteractionItem
import jn0.DeeplinkAction
import jn0.OpenActivityAction
import jn0.OpenConversationsAction
import jn0.OpenDaily10Action
import jn0.OpenInboxAction
import jn0.OpenLiveEventAction
import jn0.OpenMatchesAction
import jn0.OpenNewMatchesAction
import jn0.OpenNotificationsAction
import jn0.OpenPaymentAction
import jn0.OpenProfileAction
import jn0.OpenProfileOrMatchesAction
import jn0.OpenSearchAction
import jn0.OpenSettingsAction
import jn0.OpenShortlistAction
import jn0.SwitchMatchesTabAction
import jn0.SwitchTabAction
import url.UrlParser
import java.net.URLDecoder
import javax.inject.Inject

/**
 * Resolves a deep link (zalvara:// or http(s), the latter with its real link Base64-encoded in go=)
 * into the sort key, referrer and location that it carries and the actions that it asks for, by
 * the rules of DeepLinkHelper and the deep-link interaction processors.
 */
class ProcessDeeplink @Inject constructor(
    private val context: Context,
    config: ExperimentConfig
) {
    data class DeeplinkRequest(val url: String)

    /** The link's sort key (sort_type) and its Base64 referrer (evt_ref) and location (evt_loc). */
    data class DeeplinkData(val shortKey: String?, val referrer: String?, val location: String?)

    data class DeeplinkResponse(val data: DeeplinkData?, val actions: List<DeeplinkAction>?)

    // The first processor of the app's experiment config that can handle a link gives its actions.
    private val processors = config.processors

    suspend fun process(request: DeeplinkRequest): DeeplinkResponse {
        val scheme = request.url.substringBefore("://", "")
        if (scheme.equals("zalvara", ignoreCase = true)) {
            // An app link lands on new matches, on the profile that a profileid parameter names.
            val profileId = if (request.url.contains("profile")) {
                UrlParser.parse(request.url).queryParameters.entries.firstOrNull { it.key.endsWith("profileid") }?.value
            } else null
            return DeeplinkResponse(null, listOf(OpenNewMatchesAction(profileId)))
        }
        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) {
            return DeeplinkResponse(null, emptyList())
        }
        val link = URLDecoder.decode(realUrl(request.url), "UTF-8")
        val params = UrlParser.parse(link).queryParameters
        val data = DeeplinkData(params["sort_type"], params["evt_ref"], params["evt_loc"])
        return DeeplinkResponse(data, actionsFor(link))
    }

    /** The link that a go= parameter carries in Base64 (up to the next &), else the link itself. */
    private fun realUrl(url: String): String {
        if (!url.contains("go=")) return url
        val encoded = URLDecoder.decode(url.substringAfter("go=").replace("+", "%2B"), "UTF-8").substringBefore("&")
        return String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
    }

    private suspend fun actionsFor(link: String): List<DeeplinkAction> {
        return when {
            link.contains("zalvara-live") || link.contains("contact-details") -> interactions(link)
            link.contains("payment") -> listOf(OpenPaymentAction)
            // Replying to a message is for premium members; others are shown the plans.
            link.contains("/inbox/messages/reply") ->
                listOf(if (AppConstants.isPremium(context)) OpenInboxAction else OpenPaymentAction)
            // A link that no rule knows opens the inbox.
            else -> interactions(link).ifEmpty { listOf(SwitchTabAction(SubTabMapping.INBOX.name)) }
        }
    }

    private suspend fun interactions(link: String): List<DeeplinkAction> {
        val request = ViewInteractionProcessor.Request(link)
        val processor = processors.firstOrNull { it.canHandle(request) } ?: return emptyList()
        return processor.process(request).actions.mapNotNull(::toAction)
    }

    private fun toAction(item: ViewInteractionItem): DeeplinkAction? = when (item) {
        is SubTabInteraction ->
            if (item.subTab == SubTabMapping.SHORTLIST) OpenShortlistAction else SwitchTabAction(item.subTab.name)
        is SettingsInteraction -> OpenSettingsAction(item.subType)
        is ConversationsInteraction -> OpenConversationsAction(item.profileId)
        is PanelInteraction -> SwitchMatchesTabAction(item.panel)
        is Daily10Interaction -> OpenDaily10Action(item.profileId)
        is SearchInteraction -> OpenSearchAction(item.profileId)
        is PhotosInteraction -> OpenProfileAction(item.referrer, item.location)
        NotificationsInteraction -> OpenNotificationsAction
        PaymentInteraction -> OpenPaymentAction
        is ScreenNameInteraction -> OpenActivityAction(item.screen.name)
        is LiveFeedbackInteraction -> OpenLiveEventAction(item.url)
        is ProfileListingTypeInteraction -> OpenMatchesAction(item.type.name)
        is ProfileListingInteraction -> OpenProfileOrMatchesAction(
            item.profileId, item.atact, item.setProfilesBack, item.sortType, item.isPreProfile, item.setProfiles
        )
        // The live section's new approach and the brand's profile id have no action here.
        else -> null
    }
}
