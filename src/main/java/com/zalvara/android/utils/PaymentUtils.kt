package com.zalvara.android.utils

import com.google.gson.Gson
import com.zalvara.android.model.PaymentReferralModel
import t70.EventJourney
import journey.EventJourney as CardJourney

/** Builds the payment referral that the payment screens send with a purchase. */
class PaymentUtils {
    companion object {
        /** The journey as JSON, e.g. {"source":"app_stoppage",...}; null fields are left out. */
        fun getPaymentReferralModel(journey: EventJourney): String = Gson().toJson(journey)

        /** The same JSON for a referral that also names its home tab; the tab is not sent. */
        fun getPaymentReferralModel(referral: tracking.ReferralData): String =
            getPaymentReferralModel(referral.toEventJourney())

        /** The referral of a card or page journey, without a referral source of its own. */
        fun getPaymentReferralModel(journey: CardJourney): PaymentReferralModel =
            getPaymentReferralModel(journey, null)

        /** The referral of a card or page journey, with the referral source the caller names (e.g. "chatnow"). */
        fun getPaymentReferralModel(journey: CardJourney, referral: String?): PaymentReferralModel =
            PaymentReferralModel(journey.source, journey.evtRef, journey.evtLoc, referral)

        /** The referral of a journey from the given spot on the screen (e.g. "viewplan"), with its referral source. */
        fun getPaymentReferralModel(journey: CardJourney, referral: String?, evtLoc: String): PaymentReferralModel =
            PaymentReferralModel(journey.source, journey.evtRef, evtLoc, referral)

        /** The referral source of a premium pitch: the premium intent it was opened for. */
        fun getPaymentReferralValues(premiumIntent: String): String = premiumIntent
    }
}
