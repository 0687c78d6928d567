/*
 * Builds a bottom sheet in code: a vertical LinearLayout with a title, a message and a button,
 * without any layout file. show() adds the sheet only while the fragment manager's state is
 * unsaved, with the caller's extras and the source in its arguments. The button sends a local
 * "launch_panel" broadcast and then dismisses the sheet.
 */
package broadermatches

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.utils.constants.AppConstants

/**
 * Offers broader matches to a member who left a list without a match: its button opens the
 * broader matches tab through the home screen's "launch_panel" broadcast. [source] names the list.
 */
class BroaderMatchesSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so this is 48px on every side whatever the screen density.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.broader_matches_title); textSize = 18f })
            addView(TextView(context).apply { setText(R.string.broader_matches_message) })
            addView(Button(context).apply {
                setText(R.string.broader_matches_cta)
                setOnClickListener {
                    // The tab extra is the BROADER entry's ordinal. The source extra is null when
                    // the sheet has no arguments.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                        Intent("launch_panel").putExtra("tab", AppConstants.PANEL_ITEMS.BROADER.ordinal)
                            .putExtra("source", arguments?.getString(KEY_SOURCE))
                    )
                    // Dismissing after sending means the sheet closes whether or not any receiver
                    // handles the broadcast.
                    dismiss()
                }
            })
        }
    }

    companion object {
        private const val KEY_SOURCE = "source"
        private const val TAG = "broader_matches"

        fun show(fragmentManager: FragmentManager, source: String, extras: Bundle?) {
            // show() commits a transaction, which throws after state is saved, so the sheet is
            // skipped instead.
            if (fragmentManager.isStateSaved) return
            BroaderMatchesSheet().apply {
                // The extras are copied into a new Bundle, so the caller's bundle is left
                // unchanged. A "source" key in extras is overwritten.
                arguments = Bundle(extras ?: Bundle()).apply { putString(KEY_SOURCE, source) }
            }.show(fragmentManager, TAG)
        }
    }
}
