/*
 * Shows a confirmation dialog whose single OK button only closes it. newInstance stores the
 * profile id and source in the fragment's arguments, and onCreateDialog does not read them.
 */
package connect

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.assameseshaadi.android.R

/** Tells the member the connect request went to the profile. */
class ConnectedDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.connect_request_sent)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance(profileId: String, source: String) = ConnectedDialogFragment().apply {
            // Arguments are kept by the fragment manager when the fragment is recreated, under the
            // keys "profileId" and "source".
            arguments = Bundle().apply {
                putString("profileId", profileId)
                putString("source", source)
            }
        }
    }
}
