/*
 * Display item that wraps a list of PremiumMatchItem entries as one listing element.
 */
package com.zalvara.android.ui.matches.revamp.data.premiumCarousal

import com.zalvara.android.ui.matches.revamp.PremiumMatchItem
import listing.DisplayItem

data class PremiumCarousalData2(
    val premiumList: List<PremiumMatchItem>
): DisplayItem
