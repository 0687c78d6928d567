package sn0

import android.content.Context
import android.content.Intent
import tn0.OrderPayload

/** Builds the intent that opens the payment page (PP2) for an order. */
fun interface Pp2ActivityIntentProvider {
    fun createIntent(context: Context, payload: OrderPayload): Intent
}
