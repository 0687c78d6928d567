/*
 * Builds the payment screens' objects by hand. The order summary service is the cart API over the
 * given Retrofit. The intent provider opens PaymentModesActivity either with a map of string
 * extras or with an order's id, amount and source.
 */
package com.zalvara.payments.di

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.payments.presentation.pp2.PP2ActivityIntentProvider
import cart.SubmitCartApi
import retrofit2.Retrofit
import tn0.OrderPayload
import vn0.OrderSummaryService

/** The payment screens' bindings: the payment page's intents and the order summary's cart API. */
class PaymentModule {
    fun provideOrderSummaryService(retrofit: Retrofit): OrderSummaryService = SubmitCartApi(retrofit)

    fun providePP2ActivityIntentProvider(): PP2ActivityIntentProvider = object : PP2ActivityIntentProvider {
        override fun createIntent(context: Context, params: Map<String, String>): Intent =
            Intent(context, PaymentModesActivity::class.java).apply {
                // Each param becomes a string extra under its own key. An empty map gives an
                // intent with no extras.
                params.forEach { (key, value) -> putExtra(key, value) }
            }

        override fun createIntent(context: Context, payload: OrderPayload): Intent =
            Intent(context, PaymentModesActivity::class.java)
                .putExtra("order_id", payload.orderId)
                .putExtra("totalAmount", payload.amount)
                .putExtra("source", payload.paymentSource)
    }
}
