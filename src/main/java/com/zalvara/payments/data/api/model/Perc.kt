package com.zalvara.payments.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A percentage offer on a PTP product: the original discount and, when the member has one, an
 * additional percentage on top. Amounts are whole currency units.
 */
@Serializable
data class Perc(
    @SerialName("original_amount") val originalAmount: Int,
    @SerialName("original_perc") val originalPerc: Int,
    @SerialName("original_discount_amount") val originalDiscountAmount: Int,
    /** The price after the original discount. */
    @SerialName("original_perc_amount") val originalPercAmount: Int,
    @SerialName("additional_discount_perc") val additionalDiscountPerc: Boolean = false,
    @SerialName("additional_perc") val additionalPerc: Int = 0,
    @SerialName("additional_perc_amount") val additionalPercAmount: Int = 0
)
