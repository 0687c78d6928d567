/*
 * Builds a new list of fixed items for a profile type, a LeadingItem first and a TrailingItem
 * last, with a MatchesExtraItem between them only for matches.
 */
package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import listitem.DisplayItem
import matchitems.LeadingItem
import matchitems.MatchesExtraItem
import matchitems.TrailingItem

object ProfileListItemFactory {

    fun getItemsForProfileType(profileTypeConstants: ProfileTypeConstants): List<DisplayItem> {
        return ArrayList<DisplayItem>().apply {
            when (profileTypeConstants) {
                ProfileTypeConstants.matches -> {
                    add(LeadingItem())
                    add(MatchesExtraItem())
                    add(TrailingItem())
                }
                else -> {
                    add(LeadingItem())
                    add(TrailingItem())
                }
            }
        }
    }
}
