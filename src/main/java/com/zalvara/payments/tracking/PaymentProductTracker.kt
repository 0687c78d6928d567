package com.zalvara.payments.tracking

import android.os.SystemClock
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.zalvara.payments.data.api.model.ProductItem
import tracking.ExperimentTracker
import tracking.PlanInteractionTracking
import tracking.PlanSelectedEvent
import javax.inject.Inject

/**
 * Counts how long the plan picker was on screen and which products the member looked at, and
 * reports both when the screen is destroyed; sends the plan choices of the pickers that register.
 */
class PaymentProductTracker(private val sender: ExperimentTracker) {
    @Inject
    constructor() : this(ExperimentTracker { FirebaseTracking.trackEvent2("plan_selected", it) })

    private var resumedAt = -1L
    private var visibleMillis = 0L
    private val viewed = linkedSetOf<String>()
    private val pickers = mutableListOf<PlanInteractionTracking>()

    fun register(tracking: PlanInteractionTracking) {
        pickers += tracking
    }

    fun track(event: PlanSelectedEvent) {
        sender.track(
            mapOf(
                "event_type" to "plan_selected",
                "plan_name" to event.planName,
                "price" to event.price.toString(),
                "sale_price" to event.salePrice.toString(),
                "currency" to event.currency,
                "membership_offer_id" to event.membershipOfferId,
                "interaction_count" to pickers.sumOf { it.interactionCount }.toString(),
            )
        )
    }

    /** The member selected or was shown [product]. */
    fun productViewed(product: ProductItem) {
        viewed += product.productCode
    }

    fun resume() {
        resumedAt = SystemClock.elapsedRealtime()
    }

    fun pause() {
        if (resumedAt >= 0) visibleMillis += SystemClock.elapsedRealtime() - resumedAt
        resumedAt = -1L
    }

    fun destroy() {
        pause()
        FirebaseTracking.trackEvent2(
            "payment_products_viewed",
            mapOf("products" to viewed.joinToString(","), "visible_ms" to visibleMillis.toString())
        )
        viewed.clear()
        visibleMillis = 0L
    }
}
