/*
 * Shows a bottom sheet that confirms the member's verified e-mail address. The launcher looks up
 * the sheet by TAG in the given fragment manager and shows a new one only when none is found, so
 * repeated calls do not stack copies. The fragment inflates its layout and wires the OK button to
 * dismiss.
 */
package cq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/** Shows the layer that confirms the member's verified e-mail address, unless it is showing. */
class EmailVerifiedMemberLayerLauncher @Inject constructor() {

    fun show(fragmentManager: FragmentManager) {
        // The lookup and the show use the same TAG; changing one without the other breaks this
        // duplicate check.
        if (fragmentManager.findFragmentByTag(EmailVerifiedMemberLayerFragment.TAG) == null) {
            EmailVerifiedMemberLayerFragment().show(fragmentManager, EmailVerifiedMemberLayerFragment.TAG)
        }
    }
}

/** The e-mail verified confirmation; "OK" closes it. */
class EmailVerifiedMemberLayerFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_email_verified_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain btn_email_verified_ok as a TextView or a subclass such as
        // Button. Without it, this line throws.
        view.findViewById<TextView>(R.id.btn_email_verified_ok).setOnClickListener { dismiss() }
    }

    companion object {
        const val TAG = "EmailVerifiedMemberLayerFragment"
    }
}
