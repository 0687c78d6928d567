package ho0

import com.zalvara.payments.tracking.PPEventType

/** The steps of the payment funnel. */
enum class FunnelStep { OrderSummary, Checkout, Cancel }

sealed class FunnelEvent {
    /** A funnel step started or ended. */
    data class StepEvent(val step: FunnelStep, val type: PPEventType) : FunnelEvent()
}

/** Receives the payment funnel's events. */
fun interface FunnelTracker {
    fun track(event: FunnelEvent)
}
