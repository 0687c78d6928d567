package com.zalvara.payments.data.api.model

import kotlinx.serialization.Serializable

/** A paid add-on in the PTP cart: its label and price in whole currency units. */
@Serializable
data class AddOn(
    val description: String,
    val amount: Int
)
