package com.zalvara.android.ui.relationship.views

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.relationship.RelationshipRepository.Message

/**
 * Lets a premium member edit the message sent with a connect, accept or remind. Sending hands the
 * text to the confirm listener, marked default when it was left as offered.
 */
class PremiumMessageDialog : DialogFragment() {

    fun interface ConfirmListener {
        fun onConfirm(message: Message)
    }

    private var message = ""
    private var confirmListener: ConfirmListener? = null

    fun setMessage(message: String) { this.message = message }

    fun setConfirmListener(listener: ConfirmListener) { confirmListener = listener }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(message) }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString()
                confirmListener?.onConfirm(Message(text, text == message))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
