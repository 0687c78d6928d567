package com.zalvara.android.feature.digital_id_verification.presentation.become_verified_member_layer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.activity.AddIdDetailsActivity

/**
 * The layer that invites the member to become a verified member, shown on the My Matches tab:
 * "Verify now" opens the ID details form for the home screen's result 258, "Later" closes it.
 */
class BecomeVerifiedMemberLayerFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_become_verified_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_later)?.setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.btn_verify_now)?.setOnClickListener {
            requireActivity().startActivityForResult(
                Intent(requireContext(), AddIdDetailsActivity::class.java).putExtra("source_extra", "my_matches"), 258
            )
            dismiss()
        }
    }

    companion object {
        const val TAG = "BecomeVerifiedMemberLayerFragment"

        /** Shows the layer unless it is already showing. */
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                BecomeVerifiedMemberLayerFragment().show(fragmentManager, TAG)
            }
        }
    }
}
