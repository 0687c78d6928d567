/*
 * Confirm listener for the premium reconnect dialog; it passes the user's Message directly to the
 * event callback's reconnectConfirmed.
 */
package com.zalvara.android.ui.relationship.views

import app.relationship.RelationshipRepository.Message
import com.zalvara.android.model.relationship.PremiumReConnect

class PremiumReConnectConfirmListener(private val connect: PremiumReConnect )
    : PremiumMessageDialog.ConfirmListener {
    override fun onConfirm(message: Message) {
        connect.callback.reconnectConfirmed(message)
    }
}
