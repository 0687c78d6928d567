package com.zalvara.android.feature.digital_id_verification.presentation.become_verified_member_layer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The layer that invites the member to become a verified member; "Later" closes it. */
class BecomeVerifiedMemberLayerFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_become_verified_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_later)?.setOnClickListener { dismiss() }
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
