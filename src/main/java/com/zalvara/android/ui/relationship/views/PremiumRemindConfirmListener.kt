/*
 * Confirm listener for the premium remind dialog; it passes the user's Message directly to the
 * event callback's remindConfirmed.
 */
package com.zalvara.android.ui.relationship.views

import app.relationship.RelationshipRepository.Message
import com.zalvara.android.model.relationship.PremiumRemind

class PremiumRemindConfirmListener(private val remind: PremiumRemind)
    : PremiumMessageDialog.ConfirmListener {
    override fun onConfirm(message: Message) {
        remind.callback.remindConfirmed(message)
    }
}
