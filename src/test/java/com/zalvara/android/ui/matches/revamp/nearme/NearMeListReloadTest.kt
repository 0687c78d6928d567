package com.zalvara.android.ui.matches.revamp.nearme

import app.banner.experiment.BannerVariant
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.matches.revamp.MatchesListDecorator
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import items.DisplayItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The near-me list's reload (the nudge the member ignored) hides the live banner through the
 * decorator's class-wide flag: lists built afterwards, by any decorator, start with profiles.
 */
class NearMeListReloadTest {
    private val profiles: List<DisplayItem> = listOf(ProfileId("P1"), ProfileId("P2"))

    private fun decorator() = MatchesListDecorator(MembershipTagEnum.FREE, FakePreferenceHelper())

    @After
    fun showBannerAgain() = MatchesListDecorator.setBannerHidden(false)

    @Test
    fun bannerLeadsTheListUntilTheReloadHidesIt() {
        val banner = BannerVariant.BannerVariantB
        assertEquals(listOf<DisplayItem>(banner) + profiles, decorator().prependLiveBanner(profiles, banner))

        MatchesListDecorator.setBannerHidden(true)

        assertEquals(profiles, decorator().prependLiveBanner(profiles, banner))
        assertEquals(emptyList<DisplayItem>(), decorator().prependLiveBanner(emptyList(), banner))
    }
}
