/*
 * Shows a plain alert with the onboarding title and message. Its OK button has no listener, so
 * tapping it only dismisses the dialog.
 */
package com.zalvara.payments.presentation.pp1.ui.contextual_pitch

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import payments.R

/** Tells the member, once, what the offer they came from includes. */
class ContextualPaymentOnboardingBottomSheet : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.payment_onboarding_title)
            .setMessage(R.string.payment_onboarding_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
