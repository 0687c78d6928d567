package com.zalvara.android.utils

import com.google.gson.Gson
import t70.EventJourney

/** Builds the payment referral that the payment screens send with a purchase. */
class PaymentUtils {
    companion object {
        /** The journey as JSON, e.g. {"source":"app_stoppage",...}; null fields are left out. */
        fun getPaymentReferralModel(journey: EventJourney): String = Gson().toJson(journey)

        /** The same for a screen's journey (source, evt_ref, evt_loc). */
        fun getPaymentReferralModel(journey: journey.EventJourney): String = Gson().toJson(journey)
    }
}
