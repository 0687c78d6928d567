/*
 * Confirm listener for the premium connect dialog; it passes the user's Message directly to the
 * event callback's connectConfirmed.
 */
package com.zalvara.android.ui.relationship.views

import app.relationship.RelationshipRepository.Message
import com.zalvara.android.model.relationship.PremiumConnect

class PremiumConnectConfirmListener(private val connect: PremiumConnect )
    : PremiumMessageDialog.ConfirmListener {
    override fun onConfirm(message: Message) {
        connect.callback.connectConfirmed(message)
    }
}
