package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

/**
 * Gson model of the login update's "payment_configs" block (LastUpdateQuery). No field of it is read yet.
 */
class PaymentConfigs
