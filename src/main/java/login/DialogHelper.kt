/*
 * Shows a titled message with a single OK button that only dismisses it.
 */
package login

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Plain message dialogs with one OK button. */
object DialogHelper {
    fun show(activity: Activity, title: String, message: String) {
        // A finishing activity gets no dialog, and the caller gets no callback when the dialog
        // closes.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
