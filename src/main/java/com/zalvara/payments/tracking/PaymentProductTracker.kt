package com.zalvara.payments.tracking

import android.os.SystemClock
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.zalvara.payments.data.api.model.ProductItem
import javax.inject.Inject

/**
 * Counts how long the plan picker was on screen and which products the member looked at; reports
 * both when the screen is destroyed.
 */
class PaymentProductTracker @Inject constructor() {
    private var resumedAt = -1L
    private var visibleMillis = 0L
    private val viewed = linkedSetOf<String>()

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
