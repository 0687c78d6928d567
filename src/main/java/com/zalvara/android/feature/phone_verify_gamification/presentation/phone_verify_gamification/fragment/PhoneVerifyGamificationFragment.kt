/*
 * Builds a two-button alert entirely from the arguments that show() puts in its bundle. The
 * origin's enum name picks the message. The tracking string is passed on unchanged to the number
 * verification screen when Verify is tapped. show() is the entry point: a fragment created any
 * other way has no arguments, so requireArguments() throws in onCreateDialog.
 */
package com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity

/** Where the male member was asked to verify his phone. */
enum class Origin { INITIAL_CONNECT_AT_PROFILE, DEFAULT_CONNECT }

/**
 * Asks a male member who just connected to verify his phone so his interests are shown first;
 * Verify opens the number verification screen.
 */
class PhoneVerifyGamificationFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val origin = requireArguments().getString(ARG_ORIGIN)
        // Compared by enum name, so any value other than INITIAL_CONNECT_AT_PROFILE, including a
        // missing one, gets the general connect message.
        val message = if (origin == Origin.INITIAL_CONNECT_AT_PROFILE.name) R.string.phone_verify_first_connect
        else R.string.phone_verify_connect
        // The activity, not this fragment, starts the verification screen, so its result arrives
        // in the host activity. Later has no listener and only dismisses the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.phone_verify_title)
            .setMessage(message)
            .setPositiveButton(R.string.phone_verify_now) { _, _ ->
                requireActivity().startActivityForResult(
                    Intent(requireContext(), NewNumberVerificationActivity::class.java)
                        .putExtra("number_verification_reg_type", 1006)
                        .putExtra(ARG_TRACKING, requireArguments().getString(ARG_TRACKING)),
                    257
                )
            }
            .setNegativeButton(R.string.phone_verify_later, null)
            .create()
    }

    companion object {
        private const val ARG_ORIGIN = "origin"
        private const val ARG_TRACKING = "relationship_tracking_context"
        /**
         * Used as the fragment tag in the manager.
         */
        private const val TAG = "PhoneVerifyGamificationFragment"

        fun show(fragmentManager: FragmentManager, origin: Origin, relationshipTrackingContext: String) {
            // A dialog shown after the manager has saved its state would throw when its
            // transaction commits, so the dialog is silently not shown.
            if (fragmentManager.isStateSaved) return
            PhoneVerifyGamificationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORIGIN, origin.name)
                    putString(ARG_TRACKING, relationshipTrackingContext)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
