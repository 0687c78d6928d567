package com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral

import com.zalvara.android.model.PaymentReferralModel
import javax.inject.Inject

/**
 * The premium tab's use case for the payment referral; the graph builds it through its factory.
 * The referral names the tab as source, the member's user type and membership kind as location,
 * and the pressed call to action (or the tab's own opening) as tracking reference.
 */
class GetPremiumBottomNavPaymentReferral @Inject constructor() {

    operator fun invoke(request: RequestDTO): PaymentReferralModel =
        PaymentReferralModel(
            source = SOURCE,
            evtRef = if (request.forOpenOnly) "${request.cta.name.lowercase()}_auto_open" else request.cta.name.lowercase(),
            evtLoc = "${request.userType}_${request.membershipType.name.lowercase()}",
            referral = SOURCE,
        )

    companion object {
        const val SOURCE = "premium_bottom_nav"
    }
}
