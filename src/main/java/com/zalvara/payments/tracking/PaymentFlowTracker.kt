package com.zalvara.payments.tracking

import com.zalvara.android.utils.tracking.FirebaseTracking
import javax.inject.Inject

/** One payment funnel process the member went through: its id and kind. */
data class PaymentFlowEvent(val processId: String, val processType: String)

/** Reports which screen of the payment flow a process reached. */
class PaymentFlowTracker @Inject constructor() {
    /** The products were shown. */
    fun track(event: PaymentFlowEvent) = log("products", event)

    /** The advisor's cart was shown instead. */
    fun trackCart(event: PaymentFlowEvent) = log("cart", event)

    private fun log(screen: String, event: PaymentFlowEvent) =
        FirebaseTracking.trackEvent2(
            "payment_flow",
            mapOf("screen" to screen, "process_id" to event.processId, "process_type" to event.processType)
        )
}
