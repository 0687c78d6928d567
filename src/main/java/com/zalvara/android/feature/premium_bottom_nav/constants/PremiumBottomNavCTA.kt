package com.zalvara.android.feature.premium_bottom_nav.constants

/** The premium tab's calls to action, sent with the payment referral. */
enum class PremiumBottomNavCTA { Renew, ViewPlans }
