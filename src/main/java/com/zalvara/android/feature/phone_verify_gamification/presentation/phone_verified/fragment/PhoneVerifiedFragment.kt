package com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verified.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R

/**
 * Tells a male member that his phone is now verified, so his interests are shown first; [show]'s
 * source names the screen he verified from, and [message] replaces the default text when given.
 */
class PhoneVerifiedFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = requireArguments().getBoolean(ARG_CANCELABLE, true)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.phone_verified_title)
            .setMessage(requireArguments().getString(ARG_MESSAGE) ?: getString(R.string.phone_verified_message))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CANCELABLE = "cancelable"
        private const val TAG = "PhoneVerifiedFragment"

        fun show(fragmentManager: FragmentManager, source: String, message: String?, cancelable: Boolean) {
            if (fragmentManager.isStateSaved) return
            PhoneVerifiedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOURCE, source)
                    putString(ARG_MESSAGE, message)
                    putBoolean(ARG_CANCELABLE, cancelable)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
