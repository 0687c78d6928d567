package com.zalvara.payments.presentation.pp2

import android.content.Context
import android.content.Intent
import sn0.Pp2ActivityIntentProvider

/** Builds the intents that open the payment page (PP2): for an order, or from plain parameters. */
interface PP2ActivityIntentProvider : Pp2ActivityIntentProvider {
    fun createIntent(context: Context, params: Map<String, String>): Intent
}
