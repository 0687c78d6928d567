package report

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.assameseshaadi.android.R
import reportblock.ReportBlockMeta

/** Hears the block dialog's choice: report the profile as well, or block it only. */
interface BlockDialogListener {
    fun onBlockOptionSelected(isReport: Boolean)
}

/**
 * The report and block steps of a profile card: the payload the report-misuse screen opens with
 * (its source tells a report from a block) and the dialog asking whether a block should also
 * report the profile.
 */
object ReportMisuseUtils {

    fun getReportPayload(meta: ReportBlockMeta): Map<String, String> =
        mapOf("source" to "profile_card_report", "type" to "report", "display_name" to meta.displayName)

    fun getBlockPayload(meta: ReportBlockMeta): Map<String, String> =
        mapOf("source" to "profile_card_block", "type" to "block", "display_name" to meta.displayName)

    /** Yes reports and blocks; No blocks only. [title] replaces the default title when given. */
    fun createBlockDialog(activity: Activity, title: String?, listener: BlockDialogListener): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(title ?: activity.getString(R.string.block_dialog_title))
            .setMessage(R.string.block_dialog_message)
            .setPositiveButton(R.string.block_dialog_report) { _, _ -> listener.onBlockOptionSelected(true) }
            .setNegativeButton(R.string.block_dialog_block_only) { _, _ -> listener.onBlockOptionSelected(false) }
            .create()
}
