/*
 * Decodes a JSON object whose payload sits under a required data key.
 */
package com.zalvara.payments.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentPlansDataModel(
    val data: Data
)
