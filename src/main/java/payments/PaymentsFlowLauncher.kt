package payments

import android.app.Activity

/** Starts the payment flow (plans, then checkout) from a landing, promo or notification. */
interface PaymentsFlowLauncher {
    fun launchPayment(
        activity: Activity,
        evtRef: String?,
        paymentReferral: String?,
        extras: Map<String, String>?,
        specialPromoName: String?,
        fromProfile: Boolean,
        fromChat: Boolean,
        forResult: Boolean,
        requestCode: Int,
    )
}
