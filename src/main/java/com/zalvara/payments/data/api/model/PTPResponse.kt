/*
 * Describes one decoded JSON response carrying user, advisor, product, discount and total figures,
 * with SerialName mapping the snake_case keys onto camelCase properties.
 */
package com.zalvara.payments.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default must appear in the JSON or decoding throws; productTenure falls
 * back to 0 and perc, amount and addons to null when their keys are absent.
 */
@Serializable
data class PTPResponse(
    @SerialName("user_name") val userName: String,
    @SerialName("advisor_name") val advisorName: String,
    @SerialName("advisor_number") val advisorNumber: String,
    val currency: String,
    @SerialName("product_tenure") val productTenure: Int = 0,
    val name: String,
    @SerialName("product_code") val productCode: String,
    @SerialName("discount_code") val discountCode: String,
    val perc: Perc? = null,
    val amount: Amount? = null,
    @SerialName("total_save") val totalSave: Int,
    @SerialName("total_amount") val totalAmount: Int,
    @SerialName("product_amount") val productAmount: Int,
    @SerialName("total_discount_perc") val totalDiscountPerc: Int,
    @SerialName("record_id") val recordId: Int,
    @SerialName("product_addons_list") val addons: List<AddOn>? = null
)
