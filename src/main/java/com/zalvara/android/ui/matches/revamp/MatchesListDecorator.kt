/*
 * Adds extra cards to a list of display items before it is shown. insertPromoCards either spreads
 * promo cards among the profile items or, when there are no items or no promos, places one upgrade
 * banner for free members, while prependLiveBanner puts a banner variant at the head. Both return
 * new lists and leave the input as it was, and the banner switch lives in the companion, so every
 * decorator shares it.
 */
package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.data.network.models.UpgradeBannerData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlin.math.min
import listitem.DisplayItem
import app.banner.experiment.BannerVariant
import matchitems.HeaderBannerItem
import matchitems.HeaderItem

class MatchesListDecorator(
    private val membershipTag: MembershipTagEnum,
    private val preferenceHelper: IPreferenceHelper,
) {

    companion object {

        private var bannerHidden: Boolean = false

        fun setBannerHidden(hidden: Boolean) {
            bannerHidden = hidden
        }
    }

    private fun shouldShowUpgradeBanner(profileTypeConstants: ProfileTypeConstants?): Boolean {
        val data = preferenceHelper.rvGatedBannerData()
        val profilesBlurred = data?.blurProfiles ?: 0
        val profilesCount = data?.profilesCount ?: 0
        // Hidden only on recent visitors when some profiles are blurred and more than 10 are not:
        // 25 profiles with 5 blurred gives 20, so no banner; missing data counts as 0 and shows
        // it.
        return !(
            profilesBlurred > 0 &&
                (profilesCount - profilesBlurred > 10) &&
                profileTypeConstants == ProfileTypeConstants.recent_visitors
            )
    }

    fun insertPromoCards(
        mainList: List<DisplayItem>,
        promoList: List<DisplayItem>?,
        profileTypeConstants: ProfileTypeConstants?
    ): List<DisplayItem> {
        val list = mainList.toMutableList()
        if (list.isNotEmpty() && !promoList.isNullOrEmpty()) {
            val promoListSize = promoList.size
            // Starts at 1, so the first promo is promoList[1 % size]: with three promos the order
            // is 1, 2, 0, 1, and with one promo it is always 0.
            var promoCardIndex = 1
            if (list.size == 1) {
                list.add(1, promoList[1 % promoListSize])
            } else {
                val profileEveryN = 20
                // Starting at profileEveryN gives the first ProfileId at index 3 or later a promo;
                // after the reset to -1 and the increment, the shifted profile is counted again,
                // so 20 profiles sit between consecutive promos.
                var profileSinceInsert = profileEveryN

                var index = 3

                val listSize = list.size
                while (index < listSize) {
                    val nextIndex = index + 1
                    val item = list[index]
                    if (item is ProfileId) {
                        if (profileSinceInsert == profileEveryN) {
                            val prev = list[index - 1]
                            // keep a header together with the profile that follows it
                            if (prev is HeaderItem || prev is HeaderBannerItem) {
                                index = min(list.size, nextIndex)
                            }
                            list.add(index, promoList[promoCardIndex % promoListSize])
                            promoCardIndex++
                            profileSinceInsert = -1
                        }
                        profileSinceInsert++
                    }
                    index = nextIndex
                }
            }
        } else {
            if (membershipTag == MembershipTagEnum.FREE && shouldShowUpgradeBanner(profileTypeConstants)){
                val listSize = list.size
                // With the first header at position 2 the banner goes at 4 instead of 3; lists
                // shorter than 4, an empty one included, get it appended at the end.
                if (listSize >= 4) {
                    val findIndexOfFirst = list.indexOfFirst {
                        it is HeaderItem || it is HeaderBannerItem
                    }
                    if (findIndexOfFirst > -1 && findIndexOfFirst == 2) {
                        list.add(min(listSize, 4), UpgradeBannerData())
                    } else {
                        list.add(3, UpgradeBannerData())
                    }
                } else {
                    list.add(listSize, UpgradeBannerData())
                }
            }
        }
        return list.toList()
    }

    fun prependLiveBanner(
        list: List<DisplayItem>,
        fenteRioBannerType: BannerVariant
    ): List<DisplayItem> {
        return if (list.isNotEmpty() && !bannerHidden) {
            val items = mutableListOf<DisplayItem>()
            items.add(fenteRioBannerType)
            items + list
        } else {
            list
        }
    }
}
