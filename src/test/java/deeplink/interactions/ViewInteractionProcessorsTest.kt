/*
 * Feeds deep-link URLs to the view-interaction processors and checks the list of actions each one
 * returns. The actions helper calls process only after canHandle accepts the request. A null
 * result therefore means the processor refused the link, while an empty list means it accepted the
 * link but produced nothing. The tests cover the brand, rate-us, recent-visitors, settings and
 * live-event rules, the profile rule's split between the member's own profile and others, and the
 * order of the sub-tab rules.
 */
package deeplink.interactions

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.view_interactions.ProfileListingTypeMapping
import com.zalvara.kmm.view_interactions.ScreenNameMapping
import com.zalvara.kmm.view_interactions.SubTabMapping
import interaction.LiveNewApproachInteraction
import interaction.ProfileIdInteraction
import interaction.ProfileListingInteraction
import interaction.ProfileListingTypeInteraction
import interaction.ScreenNameInteraction
import interaction.SettingsInteraction
import interaction.SubTabInteraction
import kotlinx.coroutines.runBlocking
import member.MemberRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ViewInteractionProcessorsTest {
    private fun ViewInteractionProcessor.actions(url: String, brand: String? = null) = runBlocking {
        val request = ViewInteractionProcessor.Request(url, brand)
        if (canHandle(request)) process(request).actions else null
    }

    @Test
    fun eachRuleTurnsItsLinkIntoActions() {
        assertEquals(listOf(ProfileIdInteraction("Z9")), BrandDefaultViewInteractionProcessor().actions("https://x/p?profileid=Z9", "zalvara"))
        assertEquals(listOf(ScreenNameInteraction(ScreenNameMapping.RateUsDialog)), RateUsViewInteractionProcessor().actions("https://x/rateus"))
        assertEquals(listOf(ProfileListingTypeInteraction(ProfileListingTypeMapping.RecentVisitors)), RecentVisitorsViewInteractionProcessor().actions("https://x/recent-visitors"))
        assertEquals(listOf(SettingsInteraction("hide-profile")), SettingsViewInteractionProcessor().actions("https://x/settings/hide-profile"))
        // The live processor takes three bucket suppliers. With these values the live link gives
        // three actions, and its settings variant gives only the sub-tab.
        val live = LiveEventViewInteractionProcessor({ ExperimentBucket.A }, { ExperimentBucket.B }, { ExperimentBucket.A })
        assertEquals(listOf(ScreenNameInteraction(ScreenNameMapping.FenteRioMultiEventListing), SubTabInteraction(SubTabMapping.MY_ZALVARA), LiveNewApproachInteraction), live.actions("https://x/zalvara-live"))
        assertEquals(listOf(SubTabInteraction(SubTabMapping.MY_ZALVARA)), live.actions("https://x/zalvara-live-settings"))
    }

    @Test
    fun ownProfileOpensEditingAndOthersTheListing() {
        // The repository reports ME1 as the current profile, and the link's me1 still counts as
        // the member's own profile, so case does not matter in this match.
        val processor = ProfileUrlDefaultViewInteractionProcessor(object : MemberRepository {
            override fun currentProfileId() = "ME1"
        })
        assertEquals(listOf(ScreenNameInteraction(ScreenNameMapping.EditProfile)), processor.actions("https://x/profile?profileid=me1"))
        // %7C decodes to a pipe, so set_profiles becomes the list a, b, and Z2 from profileid is
        // the profile carried in the listing.
        val other = processor.actions("https://x/index/pre-profile?profileid=Z2&set_profiles=a%7Cb") as List<*>
        assertEquals(ProfileListingInteraction(null, null, null, true, listOf("a", "b"), "Z2"), other.single())
        // An empty profileid is accepted but yields no actions.
        assertEquals(emptyList<Any>(), processor.actions("https://x/profile?profileid="))
    }

    @Test
    fun subTabRulesFollowTheirOrderAndRefuseUnknownLinks() {
        val mapping = SubTabMappingViewInteractionProcessor()
        // The mapping processor sends /search/broader to More matches. The sub-tab processor below
        // sends /search/broader/partner to My matches and refuses /search/basic.
        assertEquals(listOf(SubTabInteraction(SubTabMapping.MORE_MATCHES)), mapping.actions("https://x/search/broader"))
        assertEquals(listOf(SubTabInteraction(SubTabMapping.SEARCH)), mapping.actions("https://x/search/basic"))
        assertEquals(null, mapping.actions("https://x/home"))
        val subTab = SubTabViewInteractionProcessor()
        assertEquals(listOf(SubTabInteraction(SubTabMapping.MY_MATCHES)), subTab.actions("https://x/search/broader/partner"))
        assertEquals(listOf(SubTabInteraction(SubTabMapping.NEW_MATCHES)), subTab.actions("https://x/discover/recentlyjoined"))
        assertEquals(null, subTab.actions("https://x/search/basic"))
        // The brand processor refuses a request whose brand is other.
        assertFalse(runBlocking { BrandDefaultViewInteractionProcessor().canHandle(ViewInteractionProcessor.Request("https://x", "other")) })
    }
}
