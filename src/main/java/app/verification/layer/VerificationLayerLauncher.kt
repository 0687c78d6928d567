/*
 * Shows the verified-member layer by handing the given FragmentManager to
 * BecomeVerifiedMemberLayerFragment.show.
 */
package app.verification.layer

import androidx.fragment.app.FragmentManager

import com.zalvara.android.feature.digital_id_verification.presentation.become_verified_member_layer.fragment.BecomeVerifiedMemberLayerFragment

class VerificationLayerLauncher {

    fun show(fragmentManager: FragmentManager) {
        BecomeVerifiedMemberLayerFragment.show(fragmentManager)
    }
}
