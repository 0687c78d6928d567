package com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral

/** The premium tab's use case for the payment referral; the graph builds it through its factory. */
class GetPremiumBottomNavPaymentReferral
