package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import items.DisplayItem

/** A profile shown in the premium carousel at the top of the featured list. */
data class PremiumCarouselItem(val profileId: ProfileId) : PremiumMatchItem, DisplayItem
