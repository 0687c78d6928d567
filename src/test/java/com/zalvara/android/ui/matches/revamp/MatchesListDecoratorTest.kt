/*
 * Unit test of how MatchesListDecorator inserts promo cards and the upgrade banner, by membership
 * tier, gated-banner data and list type.
 */
package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.data.network.models.GatedBannerData
import com.zalvara.android.data.network.models.UpgradeBannerData
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.recent_visitors
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchesListDecoratorTest {
    private val prefs = FakePreferenceHelper()
    /**
     * Ids run from 1 to 45 and none starts with p, so the filter below finds only the promo cards.
     */
    private val profiles = (1..45).map { ProfileId("$it") }

    @Test
    fun promoCardsGoEveryTwentyProfilesAndFreeMembersGetTheUpgradeBannerWithout() {
        val promos = listOf(ProfileId("p0"), ProfileId("p1"))
        val withPromos = MatchesListDecorator(MembershipTagEnum.FREE, prefs).insertPromoCards(profiles, promos, matches)
        // With 45 profiles and two promos, the promos land at indices 3 and 24. They are 21 apart:
        // 20 profiles plus the first promo.
        assertEquals(listOf(3, 24), withPromos.indices.filter { withPromos[it].let { p -> p is ProfileId && p.id.startsWith("p") } })
        val banner = MatchesListDecorator(MembershipTagEnum.FREE, prefs).insertPromoCards(profiles.take(5), null, matches)
        // A free member with no promos gets the upgrade banner at index 3 of a five-profile list.
        assertEquals(3, banner.indexOfFirst { it is UpgradeBannerData })
        // A premium member gets nothing added, so the five profiles stay five items.
        assertEquals(5, MatchesListDecorator(MembershipTagEnum.PREMIUM, prefs).insertPromoCards(profiles.take(5), null, matches).size)
        prefs.rvGatedBannerData(GatedBannerData(blurProfiles = 5, profilesCount = 25)) // 20 unblurred: no banner
        assertEquals(5, MatchesListDecorator(MembershipTagEnum.FREE, prefs).insertPromoCards(profiles.take(5), emptyList(), recent_visitors).size)
    }
}
