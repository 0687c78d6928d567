package report

import android.app.Activity
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.assameseshaadi.android.R

/** The profile a report or block is about, by the name shown to the member. */
data class ReportTarget(val displayName: String)

/** The member's answer to the block dialog: block only, or block and report. */
interface ReportCallback {
    fun onResult(alsoReport: Boolean)
}

/**
 * The block confirmation and the arguments of the report screen's two flows: report misuse, and
 * block (with an optional report).
 */
object ReportDialog {
    const val KEY_FLOW = "flow"
    const val KEY_DISPLAY_NAME = "display_name"

    fun reportFlow(target: ReportTarget): Map<String, String> =
        mapOf(KEY_FLOW to "report", KEY_DISPLAY_NAME to target.displayName)

    fun blockFlow(target: ReportTarget): Map<String, String> =
        mapOf(KEY_FLOW to "block", KEY_DISPLAY_NAME to target.displayName)

    /**
     * Asks to confirm a block, with a box to report the profile as well; Block passes the box's
     * state to [callback], Cancel passes nothing. [title] defaults to the plain block question.
     */
    fun createBlockDialog(activity: Activity, title: String?, callback: ReportCallback): AlertDialog {
        val alsoReport = CheckBox(activity).apply {
            id = R.id.cb_block_also_report
            setText(R.string.block_also_report)
        }
        return AlertDialog.Builder(activity)
            .setTitle(title ?: activity.getString(R.string.block_dialog_title))
            .setMessage(R.string.block_dialog_message)
            .setView(alsoReport)
            .setPositiveButton(R.string.block_dialog_block) { _, _ -> callback.onResult(alsoReport.isChecked) }
            .setNegativeButton(R.string.cta_event_cancel, null)
            .create()
    }
}
