/*
 * Confirm listener for the premium accept dialog; it passes the user's Message directly to the
 * event callback's acceptConfirmed.
 */
package com.zalvara.android.ui.relationship.views

import app.relationship.RelationshipRepository.Message
import com.zalvara.android.model.relationship.PremiumAccept

class PremiumAcceptConfirmListener(private val accept: PremiumAccept)
    : PremiumMessageDialog.ConfirmListener {
    override fun onConfirm(message: Message) {
        accept.callback.acceptConfirmed(message)
    }
}
