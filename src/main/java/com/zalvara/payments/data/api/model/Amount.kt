package com.zalvara.payments.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A flat-amount offer on a PTP product, with an optional additional discount on top. Amounts are
 * whole currency units.
 */
@Serializable
data class Amount(
    @SerialName("original_amount") val originalAmount: Int,
    @SerialName("original_discount") val originalDiscount: Int,
    @SerialName("original_discount_total") val originalDiscountTotal: Int,
    /** True when the additional discount is given as a percentage (additionalPerc). */
    @SerialName("discount_perc") val discountPerc: Boolean = false,
    @SerialName("additional_perc") val additionalPerc: Int = 0,
    @SerialName("additional_discount") val additionalDiscount: Int = 0
)
