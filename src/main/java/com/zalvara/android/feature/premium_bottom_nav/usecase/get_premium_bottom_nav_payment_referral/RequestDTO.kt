package com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral

import com.zalvara.android.feature.premium_bottom_nav.constants.MembershipType
import com.zalvara.android.feature.premium_bottom_nav.constants.PremiumBottomNavCTA

/** Which member pressed which call to action; [forOpenOnly] when the tab opens payment by itself. */
data class RequestDTO(
    val userType: String,
    val membershipType: MembershipType,
    val cta: PremiumBottomNavCTA,
    val forOpenOnly: Boolean = false,
)
