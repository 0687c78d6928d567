package ho0

import com.zalvara.payments.tracking.PPEventType

/** The steps of the payment funnel. */
enum class FunnelStep { ProductSelection, OrderSummary, Checkout, Cancel }

sealed class FunnelEvent {
    /** A funnel step started or ended. */
    data class StepEvent(val step: FunnelStep, val type: PPEventType) : FunnelEvent()

    /** A stage of the plan picker opened or closed for good (first shown, products on screen). */
    data class Stage(val step: FunnelStep, val type: PPEventType) : FunnelEvent()

    /** The showing stage went to the background or came back (pause and resume). */
    data class Change(val step: FunnelStep, val type: PPEventType) : FunnelEvent()
}

/** Receives the payment funnel's events. */
fun interface FunnelTracker {
    fun track(event: FunnelEvent)
}
