package com.zalvara.android.feature.premium_bottom_nav.constants

import kotlinx.serialization.Serializable

/**
 * The premium tab's kinds of membership: the plans that a lapsed member renews by going back to the
 * plans screen, and Other, whose lapsed members renew their own plan straight away.
 */
@Serializable
enum class MembershipType { Premium, PremiumPlus, Other }
